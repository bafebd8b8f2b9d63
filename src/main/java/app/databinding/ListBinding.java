package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with an app bar and a ListView. Subclasses pass both views from their
 * binding slots.
 */
abstract public class ListBinding extends ViewDataBinding {

    @NonNull
    public final View appbar;

    @NonNull
    public final android.widget.ListView listView;

    public ListBinding(final @NonNull Object bindingComponent,
                       final @NonNull View root,
                       final int localFieldCount
            , View topDivider
            , android.widget.ListView listView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.appbar = topDivider;

        this.listView = listView;
    }
}
