/*
 * Abstract base for a settings row with a material switch. It keeps the row's ConstraintLayout and
 * the switch from the subclass, and declares setViewModel for a TouchIdSettingState without
 * storing any model itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.settings2.TouchIdSettingState;

import com.google.android.material.switchmaterial.SwitchMaterial;

abstract public class SwitchBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final SwitchMaterial switchView;

    public SwitchBinding(final @NonNull Object bindingComponent,
                         final @NonNull View root,
                         final int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.constraintlayout.widget.Guideline guideline
            , androidx.constraintlayout.widget.Guideline middleGuideline
            , com.google.android.material.switchmaterial.SwitchMaterial switchView
            , android.widget.TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);

        // The root field comes from rootLayout; the root parameter goes only to ViewDataBinding,
        // whose getRoot returns it.
        this.root = rootLayout;

        this.switchView = switchView;
    }

    // region getters and setters

    public abstract void setViewModel(@Nullable final TouchIdSettingState viewModel);

    // endregion
}
