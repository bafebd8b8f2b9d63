/*
 * Binds a list screen whose only data-driven view is the progress view. setFingerprintViewModel
 * sets bit 1 and requests a rebind. executeBindings then registers that view model's
 * loadingVisibility LiveData as observed field 0, so later value changes reach onFieldChange, set
 * bit 0 and cause another pass. Every other view is only located, either through sViewsWithIds or
 * by its tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import es.syteza.appbizum.R;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.contacts.ContactSelectionViewModel;
import app.fingerprint2.FingerprintViewModel;
import app.groups.BindingAdapters;

/**
 * Drives only mainProgressBar's visibility, from loadingVisibility of the fingerprint view model.
 * The contact selection view model is only stored.
 */
public class GroupListBindingImpl extends RefreshListBinding  {

    /**
     * Maps view ids that carry no binding expression to slots 1 to 10 of the bindings array. Slot
     * 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.mainProgressBar, 1);
        sViewsWithIds.put(es.syteza.appbizum.R.id.list_people_selected, 2);
        sViewsWithIds.put(es.syteza.appbizum.R.id.searchFrame, 3);
        sViewsWithIds.put(es.syteza.appbizum.R.id.searchView, 4);
        sViewsWithIds.put(es.syteza.appbizum.R.id.button_ong, 5);
        sViewsWithIds.put(es.syteza.appbizum.R.id.button_createGroup, 6);
        sViewsWithIds.put(es.syteza.appbizum.R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(es.syteza.appbizum.R.id.list_people, 8);
        sViewsWithIds.put(es.syteza.appbizum.R.id.viewButtonMultiple, 9);
        sViewsWithIds.put(es.syteza.appbizum.R.id.textPermissions, 10);
    }

    public GroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private GroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved, and loadingVisibility uses it.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.SearchView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            );
        // Only mainProgressBar is bound by an expression, so it is the only view whose binding tag
        // is cleared.
        this.mainProgressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is enough, because mask 0x7 in executeBindings covers every bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, by updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisibility((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(MutableLiveData<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
        // fieldId 0 signals a new LiveData value. Setting bit 0 and returning true makes the base
        // class request a rebind that reads the value again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ContactSelectionViewModel ViewModel) {
        this.viewModel = ViewModel;
        notifyPropertyChanged(27);
    }

    @Override
    public void setFingerprintViewModel(FingerprintViewModel FingerprintViewModel) {
        this.mFingerprintViewModel = FingerprintViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass read loadingVisibility from the new view model and move
            // the observation to that LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the BaseViewModel member loadingVisibility of the fingerprint view model is read.
        BaseViewModel viewModel = this.mFingerprintViewModel;
        MutableLiveData<java.lang.Integer> viewModelLoadingVisibility = null;
        java.lang.Integer viewModelLoadingVisibilityGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.loadingVisibility;
                }
                // This runs even when the view model is null; registering null in slot 0 leaves no
                // LiveData observed there.
                updateLiveDataRegistration(0, viewModelLoadingVisibility);

                // The unwrapped Integer is read, but the adapter below receives the LiveData
                // itself.
                if (viewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility.getValue()
                    viewModelLoadingVisibilityGet = viewModelLoadingVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // bindVisibility receives null when no fingerprint view model is set.
            BindingAdapters.bindVisibility(this.mainProgressBar, viewModelLoadingVisibility);
        }
    }
    // bit 0: loadingVisibility changed, bit 1: fingerprintViewModel set, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
