package app.login.base;

import app.databinding.BaseGroupsBinding;

import java.util.List;
import java.util.Objects;

import k.q.d0;

import p.p.c.h;

/**
 * Observes visibleGroups and replaces the group adapter's list.
 */
public final class GroupsListObserver<T> implements d0 {
    public final GroupsListFragment fragment;

    public GroupsListObserver(BaseGroupsBinding baseGroupsBinding, GroupsListFragment groupsListFragment) {
        this.fragment = groupsListFragment;
    }

    @Override
    public void d(Object value) {
        List list = (List) value;
        // A null value leaves the adapter's current list in place.
        if (list != null) {
            GroupsListFragment.GroupsAdapter adapter = this.fragment.groupsAdapter;
            Objects.requireNonNull(adapter);
            h.e(list, "groups");
            adapter.groups = list;
        }
    }
}
