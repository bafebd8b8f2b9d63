package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

// Class definition -----------------------------------------------------------------------------

public abstract class FrameBinding extends ViewDataBinding {

    // Fields -------------------------------------------------------------------------------------

    // App bar
    public final View appbar;

    // Constructors -------------------------------------------------------------------------------

    public FrameBinding(Object bindingComponent, View root, int localFieldCount, View view,
                        FrameLayout frameLayout) {
        // appbar is the first view argument, passed ahead of the FrameLayout.
        super(bindingComponent, root, localFieldCount);

        // App bar
        this.appbar = view;
    }
}
