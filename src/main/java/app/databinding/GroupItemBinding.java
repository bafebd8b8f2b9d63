/*
 * Keeps the row's iconView and titleView as public fields and holds the Group and
 * GroupOpenListener for a group list item binding in protected fields; the setters are abstract
 * and left to a concrete subclass, and the getters return the fields, which are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.Group;

import app.login.base.GroupsListFragment.GroupOpenListener;

public abstract class GroupItemBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView titleView;

    protected Group group;
    protected GroupOpenListener groupViewModel;

    public GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowView, ImageView iconView, TextView titleView, TextView subtitleView, TextView numGroupParticipantsView, TextView createdAtView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setGroupViewModel(GroupOpenListener mGroupViewModel);

    public abstract void setGroup(Group mGroup);

    public GroupOpenListener getGroupViewModel() {
        return groupViewModel;
    }

    public Group getGroup() {
        return group;
    }

}
