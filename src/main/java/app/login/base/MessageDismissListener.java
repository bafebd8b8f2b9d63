/*
 * Dismiss action of the hidden-groups row. Setting hideArchived to false makes the hidden count 0
 * and rebuilds visibleGroups with that flag.
 */
package app.login.base;

public final class MessageDismissListener implements GroupsListFragment.HiddenMessageDismissListener {
    public final GroupsListFragment.HiddenMessageViewHolder holder;

    public MessageDismissListener(GroupsListFragment.HiddenMessageViewHolder hiddenMessageViewHolder) {
        this.holder = hiddenMessageViewHolder;
    }

    @Override
    public void onDismiss() {
        this.holder.fragment.getViewModel().hideArchived.setValue(Boolean.FALSE);
    }
}
