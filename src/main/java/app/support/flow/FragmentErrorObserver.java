/*
 * Sends a fragment to GroupsErrorActivity whenever the observed value changes, then finishes the
 * fragment's host activity so it leaves the back stack.
 */
package app.support.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import es.syteza.appbizum.ui.groupserror.GroupsErrorActivity;

import kotlin.Unit;

public final class FragmentErrorObserver<T> implements Observer<T> {
    public final Fragment fragment;

    @Override
    public void onChanged(T it) {
        // Emitted values must be Unit; any other type makes this cast throw ClassCastException
        // before navigation.
        Unit unit = (Unit)it;
        // requireContext throws IllegalStateException if the fragment is not attached, so nothing
        // is started then.
        Context context = this.fragment.requireContext();
        Intent intent = (new Intent(context, GroupsErrorActivity.class)).addFlags(67108864);
        this.fragment.startActivity(intent);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    public FragmentErrorObserver(Fragment fragment) {
        this.fragment = fragment;
    }
}
