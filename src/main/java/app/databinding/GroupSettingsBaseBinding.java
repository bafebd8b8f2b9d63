/*
 * Base binding for a settings list row that exposes an icon ImageView and a title TextView and
 * keeps the OptionItem they show. Subclasses implement setViewState to store the item and push it
 * into the views, and getViewState returns the stored item, which is null until a subclass assigns
 * it. The static inflate builds a row from the list_item_group_settings layout with the default
 * binding component, attaching it to root only when attachToRoot is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.group.GroupSettingsActivity;

public abstract class GroupSettingsBaseBinding extends ViewDataBinding {
	public static final int ZERO;
	protected GroupSettingsActivity.OptionItem viewState;
	public final ImageView icon;
	public final TextView title;

    static {
        ZERO = 0;
    }

    public GroupSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.title = title;
    }

    public abstract void setViewState(GroupSettingsActivity.OptionItem viewState);

    public GroupSettingsActivity.OptionItem getViewState() {
        return viewState;
    }

    public static GroupSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_group_settings, root,
            attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
