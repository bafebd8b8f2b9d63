/*
 * Base binding for a layout whose only exposed view is a RecyclerView, stored in a public final
 * field; it declares no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBaseBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;

    public RecyclerViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
    }
}
