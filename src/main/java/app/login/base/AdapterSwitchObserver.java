/*
 * Observer of the view model's hidden-groups count that picks the group list's adapter. A positive
 * count puts the fragment's GroupsAdapter first and a one-row HiddenMessageAdapter carrying the
 * count after it, joined in a ConcatAdapter; zero leaves GroupsAdapter alone.
 */
package app.login.base;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseGroupsBinding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterSwitchObserver<T> implements Observer {
    public final BaseGroupsBinding binding;
    public final GroupsListFragment fragment;

    public AdapterSwitchObserver(BaseGroupsBinding baseGroupsBinding, GroupsListFragment groupsListFragment) {
        this.binding = baseGroupsBinding;
        this.fragment = groupsListFragment;
    }

    @Override
    public void onChanged(Object value) {
        Integer num = (Integer) value;
        RecyclerView recyclerView = this.binding.groupsList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "groupsList");
        RecyclerView.Adapter adapter = null;
        // Zero, which HiddenGroupsCountMapper gives when no group is archived or archived groups
        // are shown, leaves the message row out.
        if (num.intValue() > 0) {
            // Appends the hidden-groups message below the group list.
            RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[2];
            GroupsListFragment groupsListFragment = this.fragment;
            adapters[0] = groupsListFragment.groupsAdapter;
            Intrinsics.checkNotNullExpressionValue(num, "it");
            int intValue = num;
            adapters[1] = new GroupsListFragment.HiddenMessageAdapter(groupsListFragment, intValue);
            adapter = new androidx.recyclerview.widget.ConcatAdapter(adapters);
        } else {
            adapter = this.fragment.groupsAdapter;
        }
        // A new ConcatAdapter is built on every change, but it wraps the same GroupsAdapter
        // instance, so its current list carries over.
        recyclerView.setAdapter(adapter);
    }
}
