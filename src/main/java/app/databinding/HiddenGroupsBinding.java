/*
 * Binds a row whose button shows a pluralized, HTML-styled count and reports a dismiss tap to the
 * item listener. item and position are fields of SelectableItemBinding; the setters here store
 * them, set a bit in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * rebuilds the button text only when the position or all bit is set. It attaches the click
 * listener only on a full invalidation, which the constructor triggers.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.base.GroupsListFragment.HiddenMessageDismissListener;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import androidx.core.text.HtmlCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HiddenGroupsBinding extends SelectableItemBinding implements PositionClickListener.PositionClickCallback {

    // region fields

    // region final fields

    final public LinearLayout groupsLayout;

    // region view

    final public Button ctaButton;

    // endregion view

    // region click listener callback

    final public View.OnClickListener mCallback;

    // endregion click listener callback

    // endregion final fields

    // region dirty bitmask

    final private static long DIRTY_ITEM_MASK = 1l;
    /**
     * Set by setPosition and tested with the all bit before the button text is rebuilt; nothing
     * tests the item bit, because the click handler reads item directly.
     */
    final private static long DIRTY_POSITION_MASK = 2l;
    final private static long DIRTY_ALL_MASK = 4l;

    // global dirty bitmask
    public long mDirtyFlags = -1L;

    // endregion dirty bitmask

    // endregion fields

    public HiddenGroupsBinding(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Two tagged slots: the outer LinearLayout at 0 and the button at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent,
                root, 2, null, null);
        this.groupsLayout = (LinearLayout) bindings[0];
        this.groupsLayout.setTag(null);
        this.ctaButton = (Button) bindings[1];
        this.ctaButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // region click listeners

    @Override
    public final void onItemClick(final int position, final View view) {

        // Reads the listener at click time; a null item makes the tap do nothing.
        final HiddenMessageDismissListener groupsListFragment = this.item;
        if (groupsListFragment != null) {
            groupsListFragment.onDismiss();
        }
    }

    // endregion click listeners

    // region binds

    @Override
    public void executeBindings() {

        // data retrieval

        // region field cache

        final long cacheDirtyFlags;
        synchronized (HiddenGroupsBinding.this) {
            cacheDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }
        // Copied before computing, so one pass uses a single position even if setPosition runs
        // meanwhile.
        final int position = this.position;
        // endregion

        // region computed values

        Spanned ctaMessage = null;

        if ((cacheDirtyFlags & (DIRTY_POSITION_MASK | DIRTY_ALL_MASK)) != 0) {
            ctaButton.getResources().
                    getQuantityString(R.plurals.cta_hidden_groups, position, position);
            // position both selects the plural form and fills the format argument: for position 3
            // the resource's quantity form for 3 is chosen and 3 is substituted.
            final String hiddenGroupsPlural = ctaButton.getResources().
                    getQuantityString(R.plurals.cta_hidden_groups, position, position);

            final Spanned html = HtmlCompat.fromHtml(hiddenGroupsPlural, 0);
            // Parsed as HTML so markup in the plural resource shows as styled text on the button.
            ctaMessage = HtmlCompat.fromHtml(hiddenGroupsPlural, 0);
        }

        // endregion

        // region binds

        // region view

        if ((cacheDirtyFlags & DIRTY_ALL_MASK) != 0) {

            // binds listeners
            this.ctaButton.setOnClickListener(mCallback);
        }

        // Shares the guard of the computation, so ctaMessage is written only after it was built; a
        // change of item alone (flags 0x1) leaves the text untouched.
        if ((cacheDirtyFlags & (DIRTY_POSITION_MASK | DIRTY_ALL_MASK)) != 0) {

            // binds data
            TextViewBindingAdapter.setText(this.ctaButton, ctaMessage);
        }

        // endregion view

        // endregion binds

    }

    // endregion binds

    @Override
    public boolean hasPendingBindings() {
        synchronized (HiddenGroupsBinding.this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItem(@Nullable final HiddenMessageDismissListener item) {
        this.item = item;
        synchronized (HiddenGroupsBinding.this) {
            mDirtyFlags |= DIRTY_ITEM_MASK;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (HiddenGroupsBinding.this) {
            mDirtyFlags |= DIRTY_POSITION_MASK;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (HiddenGroupsBinding.this) {
            // Overwrites pending bits with the all bit, which passes both guards in
            // executeBindings.
            mDirtyFlags = DIRTY_ALL_MASK;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        return false;
    }

}
