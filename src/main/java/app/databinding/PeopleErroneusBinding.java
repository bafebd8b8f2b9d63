/*
 * Shows a title and description from an OngTitleViewModel and hides the whole layout unless the
 * model is enabled. setViewModel stores the model, sets a bit in mDirtyFlags under the instance
 * lock and requests a rebind. executeBindings snapshots and clears the bits, reads the three model
 * fields once, and writes the visibility and both texts in one guarded block. The list view found
 * by id receives no data here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.confirmation.forms.OngTitleViewModel;
import es.syteza.appbizum.R;

public class PeopleErroneusBinding extends PeopleListBinding {

    // region fields

    // region final fields

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // endregion final fields

    // region dirty bitmask

    private static final long DIRTY_M_VIEW_MODEL_MASK = 0x1L;
    private static final long DIRTY_ALL_MASK = 0x2L;

    // global dirty bitmask
    public long mDirtyFlags = -1L;

    // endregion dirty bitmask

    // maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray sIdsWithIds = new android.util.SparseIntArray();

    static {
        // The RecyclerView has an id but no binding tag, so mapBindings places it by id into slot
        // 3 of the four-slot array.
        sIdsWithIds.put(R.id.list_people_erroneus, 3);
    }

    // endregion fields

    public PeopleErroneusBinding(@NonNull final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, null, sIdsWithIds));
    }

    private PeopleErroneusBinding(final DataBindingComponent bindingComponent,
                                  final View root,
                                  final Object[] bindings) {
        // Slot 2 becomes firstText and slot 1 secondText, the reverse of their slot order.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Binding tags on the tagged text views are cleared once they have been mapped.
        this.firstText
                .setTag(null);
        this.secondText
                .setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // region binds

    @Override
    public void executeBindings() {

        // data retrieval

        // region field cache

        long cacheDirtyFlags;
        // Snapshot and reset under the lock, so a setViewModel call during this pass leaves its
        // bit for the next pass.
        synchronized (PeopleErroneusBinding.this) {
            cacheDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }
        final OngTitleViewModel model = this.mViewModel;
        // endregion

        // region computed values

        boolean update1 = false;
        String update = null;
        String update2 = null;
        int updateVisibility = 0;

        if ((cacheDirtyFlags & (DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {

            // A null model leaves enabled false and both texts null, so the layout is hidden and
            // both text views get null text.
            if (model != null) {
                update1 = model.enabled;
                update = model.title;
                update2 = model.description;
            }

            // marks which visibility branch was taken on the local copy
            cacheDirtyFlags |= update1 ? 0x8L : 0x4L;

            // Example: enabled true gives View.VISIBLE; enabled false or a null model gives
            // View.GONE, so the layout also takes no space.
            updateVisibility = update1 ? View.VISIBLE : View.GONE;

        }

        // endregion

        // region binds

        // region view

        if ((cacheDirtyFlags & (DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {

            // binds data
            this.rootLayout.setVisibility(updateVisibility);
            // The description goes to firstText and the title to secondText.
            TextViewBindingAdapter.setText(this.firstText, update2);
            TextViewBindingAdapter.setText(this.secondText, update);
        }

        // endregion view

        // endregion binds

    }

    // endregion binds

    @Override
    public boolean hasPendingBindings() {
        synchronized (PeopleErroneusBinding.this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable final OngTitleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (PeopleErroneusBinding.this) {
            mDirtyFlags |= DIRTY_M_VIEW_MODEL_MASK;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    // region update callbacks

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (zero local field slots), so there is never a change
        // to handle.
        return false;
    }

    // endregion update callbacks

    @Override
    public void invalidateAll() {
        synchronized (PeopleErroneusBinding.this) {
            // Replaces pending bits with the all bit, which the only guard in executeBindings
            // accepts.
            mDirtyFlags = DIRTY_ALL_MASK;
        }
        requestRebind();
    }

}
