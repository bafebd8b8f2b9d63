/*
 * Observer of visibleGroups that stores each new list as the fragment's GroupsAdapter data. A null
 * value is skipped, which leaves the previous list in place.
 */
package app.login.base;

import app.databinding.BaseGroupsBinding;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class GroupsListObserver<T> implements Observer {
    public final GroupsListFragment fragment;

    public GroupsListObserver(BaseGroupsBinding baseGroupsBinding, GroupsListFragment groupsListFragment) {
        this.fragment = groupsListFragment;
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;
        if (list != null) {
            GroupsListFragment.GroupsAdapter adapter = this.fragment.groupsAdapter;
            Objects.requireNonNull(adapter);
            Intrinsics.checkNotNullParameter(list, "groups");
            // The whole list reference is replaced; GroupsAdapter reads it through getItemCount
            // and onBindViewHolder.
            adapter.groups = list;
        }
    }
}
