/*
 * Binds a layout holding one button whose click runs the current Actions callback. The constructor
 * maps the two tagged views, clears their tags, registers itself on the root view and calls
 * invalidateAll, so the first executeBindings attaches the click listener. setActions and
 * invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings takes and clears those bits in one locked step and rebinds only what they mark.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fingerprint.FingerprintDialogFragment;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;

public class ActionButtonBinding extends ActionBinding implements PositionClickListener.PositionClickCallback {

    // region fields

    // region final fields

    public final android.widget.LinearLayout rootLayout;

    // region views

    public final android.widget.Button actionButton;

    // endregion views

    // region click listener callback

    public final View.OnClickListener mClickListener;

    // endregion click listener callback

    // endregion final fields

    // region dirty bitmask

    private static final long DIRTY_M_FINGERPRINT_CALLBACK_MASK = 0x1L;
    /**
     * executeBindings checks only this bit. The callback bit makes hasPendingBindings report a
     * change, while the click handler reads mActions itself.
     */
    private static final long DIRTY_ALL_MASK = 0x2L;

    // global dirty bitmask
    public long mDirtyFlags = -1L;

    // endregion dirty bitmask

    // endregion fields

    public ActionButtonBinding(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root LinearLayout and index 1 the button; no view is looked up
        // by id alone.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent,
                root, 2, null, null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (android.widget.Button) bindings[1];
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // region click listeners

    @Override
    public final void onItemClick(final int position, final View view) {

        // Read at click time, so a callback set after the last rebind still runs; a null callback
        // makes the click do nothing.
        final FingerprintDialogFragment.Actions fingerprintCallback = this.mActions;
        if (fingerprintCallback != null) {
            fingerprintCallback.onAction();
        }
    }

    // endregion click listeners

    // region binds

    @Override
    public void executeBindings() {

        // data retrieval

        // region field cache

        final long cacheDirtyFlags;
        // Copying and zeroing the flags in one locked step means a setter running meanwhile sets
        // bits for the next pass instead of having them cleared.
        synchronized (ActionButtonBinding.this) {
            cacheDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }
        // endregion

        // region binds

        // region view

        if ((cacheDirtyFlags & DIRTY_ALL_MASK) != 0) {

            // binds listeners
            this.actionButton.setOnClickListener(mClickListener);
        }

        // endregion view

        // endregion binds

    }

    // endregion binds

    // region update callbacks

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    // endregion update callbacks

    @Override
    public boolean hasPendingBindings() {
        synchronized (ActionButtonBinding.this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setActions(@Nullable final FingerprintDialogFragment.Actions actions) {
        this.mActions = actions;
        synchronized (ActionButtonBinding.this) {
            // No branch of executeBindings tests this bit; the rebind it triggers only clears it,
            // since onItemClick picks up the new callback directly.
            mDirtyFlags |= DIRTY_M_FINGERPRINT_CALLBACK_MASK;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (ActionButtonBinding.this) {
            // Assigns rather than ORs, replacing the initial -1L and any pending bits; the all bit
            // alone makes executeBindings run every branch.
            mDirtyFlags = DIRTY_ALL_MASK;
        }
        requestRebind();
    }

}
