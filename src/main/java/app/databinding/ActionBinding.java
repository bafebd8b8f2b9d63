/*
 * Abstract binding base that holds one nullable Actions callback. getActions reads it, and only
 * the subclass's setActions writes it, so the subclass can also mark its binding dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.fingerprint.FingerprintDialogFragment;

abstract public class ActionBinding extends ViewDataBinding {

    // variables

    @Nullable
    public FingerprintDialogFragment.Actions mActions;

    /**
     * localFieldCount is the number of observable slots the subclass registers and goes straight
     * to ViewDataBinding.
     */
    public ActionBinding(final @NonNull Object bindingComponent,
                         final @NonNull View root,
                         final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    // region getters and setters

    public abstract void setActions(@Nullable final FingerprintDialogFragment.Actions actions);

    @Nullable
    public FingerprintDialogFragment.Actions getActions() {
        return mActions;
    }

    // endregion
}
