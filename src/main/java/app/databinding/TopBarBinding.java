/*
 * Binds a top bar to a MediasViewModel whose text, image and loading visibility are LiveData
 * observed through local field slots 0, 1 and 2. setViewModel and invalidateAll set dirty bits and
 * request a rebind; each LiveData change reaches onFieldChange, which sets the one bit for that
 * slot. executeBindings snapshots and clears the bits. For each of the three values, it
 * re-registers and reads only those whose own bit, the view-model bit or the all bit is set, and
 * writes only those views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.media.MediasViewModel;
import app.groups.BindingAdapters;
import es.syteza.appbizum.R;

public class TopBarBinding extends ProgressDetailBinding {

    // region fields

    // region final fields

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // endregion final fields

    // region dirty bitmask

    private static final long DIRTY_TEXT_MASK = 0x1L;
    private static final long DIRTY_IMAGE_MASK = 0x2L;
    private static final long DIRTY_PROGRESS_MASK = 0x4L;
    private static final long DIRTY_M_VIEW_MODEL_MASK = 0x8L;
    /**
     * Bits 0x1 to 0x4 follow one LiveData each, 0x8 a new view model and 0x10 a full invalidation;
     * the last two pass every guard in executeBindings.
     */
    private static final long DIRTY_ALL_MASK = 0x10L;

    // global dirty bitmask
    public long mDirtyFlags = -1L;

    // endregion dirty bitmask

    // maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray sIdsWithIds = new android.util.SparseIntArray();

    static {
        // The guideline and the top_bar view are found by id into slots 5 and 4; slots 0 to 3 hold
        // the tagged root, image, progress bar and title.
        sIdsWithIds.put(R.id.guidelineHorizontal, 5);
        sIdsWithIds.put(R.id.top_bar, 4);
    }

    // endregion fields

    public TopBarBinding(@NonNull final DataBindingComponent bindingComponent,
                         @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 6, null, sIdsWithIds));
    }

    private TopBarBinding(final DataBindingComponent bindingComponent,
                          final View root,
                          final Object[] bindings) {
        // Three local field slots hold the text, image and progress LiveData; the top_bar view at
        // slot 4 is handed to the base class as its divider.
        super(bindingComponent, root, 3,
                (Guideline) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (View) bindings[4]);
        this.imageView
                .setTag(null);
        this.progressBar
                .setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText
                .setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // region binds

    @Override
    public void executeBindings() {

        // data retrieval

        // region field cache

        final long cacheDirtyFlags;
        synchronized (TopBarBinding.this) {
            cacheDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }
        final MediasViewModel model = this.mViewModel;
        // endregion

        // region observable and stacked update

        String update = null;
        Drawable update1 = null;
        MutableLiveData<Integer> update2 = null;

        // Example: when only the image LiveData changes the flags are 0x2, so just the image
        // branch re-registers and reads, and only imageView is rebound.
        if ((cacheDirtyFlags & (DIRTY_TEXT_MASK | DIRTY_IMAGE_MASK | DIRTY_PROGRESS_MASK
                | DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {

            if ((cacheDirtyFlags & (DIRTY_TEXT_MASK | DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {
                // Registering in slot 0 replaces any observer on a previous model's LiveData; a
                // null model clears the slot and leaves the text null.
                final LiveData textLiveData = model != null ? model.textLiveData : null;
                updateLiveDataRegistration(0, textLiveData);
                // The LiveData is raw, so the value is cast; a value of another type would throw
                // ClassCastException here.
                update = textLiveData != null ? (String) textLiveData.getValue() : null;
            }

            if ((cacheDirtyFlags & (DIRTY_IMAGE_MASK | DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {
                final LiveData imageLiveData = model != null ? model.imageLiveData : null;
                updateLiveDataRegistration(1, imageLiveData);
                update1 = imageLiveData != null ? (Drawable) imageLiveData.getValue() : null;
            }

            if ((cacheDirtyFlags & (DIRTY_PROGRESS_MASK | DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {
                // The LiveData itself, not its value, is passed on, since bindVisibility takes the
                // LiveData.
                update2 = model != null ? model.loadingVisibility : null;
                updateLiveDataRegistration(2, update2);
                if (update2 != null) {
                    final Integer progress = update2.getValue();
                }
            }
        }
        // endregion

        // region binds

        // region view

        if ((cacheDirtyFlags & (DIRTY_IMAGE_MASK | DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {

            // binds data
            this.imageView.setImageDrawable(update1);
        }

        // endregion view

        // region view

        if ((cacheDirtyFlags & (DIRTY_PROGRESS_MASK | DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {

            // binds data
            BindingAdapters.bindVisibility(this.progressBar, update2);
        }

        // endregion view

        // region text

        if ((cacheDirtyFlags & (DIRTY_TEXT_MASK | DIRTY_M_VIEW_MODEL_MASK | DIRTY_ALL_MASK)) != 0) {

            // binds data
            TextViewBindingAdapter.setText(this.titleText, update);
        }

        // endregion text

        // endregion binds

    }

    // endregion binds

    // region update callbacks

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Each slot id matches the index used with updateLiveDataRegistration in
                // executeBindings: 0 text, 1 image, 2 progress.
                return onChangeMViewModelText((MutableLiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeMViewModelImage((MutableLiveData<Drawable>) object, fieldId);
            }
            case 2: {
                return onChangeMViewModelProgress((MutableLiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeMViewModelText(MutableLiveData<String> MViewModelText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit. Returning true tells the base class to request a
            // rebind, which then refreshes titleText alone.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= DIRTY_TEXT_MASK;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMViewModelImage(MutableLiveData<Drawable> MViewModelImage, int fieldId) {
        switch (fieldId) {
            // Works like the text handler but marks the image bit, so only imageView is refreshed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= DIRTY_IMAGE_MASK;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMViewModelProgress(MutableLiveData<Integer> MViewModelProgress, int fieldId) {
        switch (fieldId) {
            // Marks the progress bit, so only the progress bar's visibility is refreshed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= DIRTY_PROGRESS_MASK;
                }
                return true;
            }
        }
        return false;
    }

    // endregion update callbacks

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, since the flags start at -1L.
        synchronized (TopBarBinding.this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable final MediasViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (TopBarBinding.this) {
            // The view-model bit re-registers all three LiveData on the new model, dropping the
            // old model's observers.
            mDirtyFlags |= DIRTY_M_VIEW_MODEL_MASK;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (TopBarBinding.this) {
            // Overwrites pending bits, but none go unapplied, since the all bit passes all three
            // guards.
            mDirtyFlags = DIRTY_ALL_MASK;
        }
        requestRebind();
    }

}
