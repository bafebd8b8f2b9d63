package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.group.activity.GroupFeedViewModel;

/**
 * actionText is accepted but not kept. Only recyclerContent and recyclerView are exposed, and item is
 * assigned by subclasses in setItem.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
	protected GroupFeedViewModel item;
	public final View recyclerContent;
	public final RecyclerView recyclerView;

    public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText, View recyclerContent, RecyclerView recycler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.recyclerContent = recyclerContent;
		this.recyclerView = recycler;
    }

    public abstract void setItem(GroupFeedViewModel item);

    public GroupFeedViewModel getItem() {
        return item;
    }
}
