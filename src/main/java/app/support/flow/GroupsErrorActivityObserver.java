/*
 * Navigates from an activity to GroupsErrorActivity on every emission, whatever the emitted value,
 * as long as it casts to Unit.
 */
package app.support.flow;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import es.syteza.appbizum.ui.groupserror.GroupsErrorActivity;

import kotlin.Unit;

/**
 * Observer that starts the GroupsErrorActivity and finishes the observing activity
 */
public final class GroupsErrorActivityObserver<T> implements Observer<T> {
    public final AppCompatActivity activity;

    public GroupsErrorActivityObserver(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T it) {
        // A value of any type other than Unit makes this cast throw ClassCastException before any
        // navigation.
        Unit unit = (Unit)it;
        Intent baseIntent = new Intent((Context)this.activity, GroupsErrorActivity.class);
        Intent intent = baseIntent.addFlags(67108864);
        this.activity.startActivity(intent);
        // Finishing after startActivity removes this screen, so back does not return to it.
        this.activity.finish();
    }
}
