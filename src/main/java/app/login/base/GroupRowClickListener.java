/*
 * Click handler for one group row: it starts the group screen for this row's group id with request
 * code 1, which GroupsListFragment.onActivityResult checks, then sets a slide-in-from-right
 * transition.
 */
package app.login.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.group.GroupActivity;

public final class GroupRowClickListener implements GroupsListFragment.GroupOpenListener {
    public final GroupsListFragment.GroupViewHolder holder;
    public final Group group;

    public GroupRowClickListener(GroupsListFragment.GroupViewHolder groupViewHolder, Group group) {
        this.holder = groupViewHolder;
        this.group = group;
    }

    @Override
    public void onOpenGroup() {
        Fragment fragment = this.holder.fragment;
        fragment.startActivityForResult(GroupActivity.createIntent(fragment.getContext(), this.group.getId()), 1);
        Activity activity = this.holder.fragment.getActivity();
        // getActivity() is null when the fragment is not attached to an activity, and the
        // transition is then skipped.
        if (activity != null) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
