package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

// Class definition -----------------------------------------------------------------------------

public abstract class FrameBinding extends ViewDataBinding {

    // Fields -------------------------------------------------------------------------------------

    // Root view
    public final View contentView;

    // Constructors -------------------------------------------------------------------------------

    public FrameBinding(Object bindingComponent, View root, int localFieldCount, View view,
                        FrameLayout frameLayout) {
        // contentView is the first view argument, passed ahead of the FrameLayout.
        super(bindingComponent, root, localFieldCount);

        // Root view
        this.contentView = view;
    }
}
