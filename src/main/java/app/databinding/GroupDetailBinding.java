/*
 * Abstract binding for a group detail layout that holds a Group and a leave-group click listener.
 * A subclass implements both setters and all view binding, since this base declares no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.group.dialogs.LeaveGroupDialogFragment;
import es.syteza.appbizum.models.Group;

public abstract class GroupDetailBinding extends ViewDataBinding {
    protected Group group;
    protected LeaveGroupDialogFragment.LeaveGroupClickListener presenter;

    public GroupDetailBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        // localFieldCount is passed through unchanged as the number of observable slots the
        // subclass uses.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setGroup(Group group);
    public abstract void setPresenter(LeaveGroupDialogFragment.LeaveGroupClickListener presenter);

    public Group getGroup() {
        return group;
    }

    public LeaveGroupDialogFragment.LeaveGroupClickListener getPresenter() {
        return presenter;
    }
}
