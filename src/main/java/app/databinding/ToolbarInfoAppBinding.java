/*
 * Binds a settings list layout to a view model's loadingVisibility, which controls contentLayout
 * through BindingAdapters.bindVisibility. The LiveData is registered in slot 0, so its changes set
 * bit 1. setExpenseListModel sets bit 2 and invalidateAll sets bit 4. Mask 7 covers all three
 * bits, so executeBindings reacts to any of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewModel;
import app.fingerprint2.FingerprintViewModel;
import app.groups.BindingAdapters;
import es.syteza.appbizum.R;

public class ToolbarInfoAppBinding extends ListFragmentBinding  {

    /**
     * Ids for slots 2 to 5, which have no expressions; slots 0 and 1 are found through layout
     * tags, whose tags the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public long mDirtyFlags;

    public ToolbarInfoAppBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private ToolbarInfoAppBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 gives the single LiveData slot that executeBindings registers.
        super(dataBindingComponent, view, 1, (RecyclerView) bindings[5], (Guideline) bindings[4],
                (ConstraintLayout) bindings[3], (View) bindings[2]);
        // invalidateAll replaces this with 4, which is enough to trigger the first full pass.
        mDirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarInfoApp, 2);
        sViewsWithIds.put(R.id.title_include, 3);
        sViewsWithIds.put(R.id.marginLeft, 4);
        sViewsWithIds.put(R.id.listOptionsAccessToAppSettings, 5);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        MutableLiveData<Integer> viewModelLoadingVisibility = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.mViewModel;
        long loadingVisibility = dirtyFlags & 7;
        if (loadingVisibility != 0) {
            if (viewModel != null) {
                viewModelLoadingVisibility = viewModel.loadingVisibility;
            }
            // Registration is redone on each pass, so a new model swaps the observed LiveData.
            // null drops the old observer.
            updateLiveDataRegistration(0, viewModelLoadingVisibility);
            if (viewModelLoadingVisibility != null) {
                Integer viewModelLoadingVisibilityValueOf = viewModelLoadingVisibility.getValue();
            }
        }
        if (loadingVisibility != 0) {
            // The LiveData object is passed, not its value; it is null when no model is set.
            BindingAdapters.bindVisibility(this.contentLayout, viewModelLoadingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; its changes set bit 1, and true asks for a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(MutableLiveData<Integer> ViewModelLoadingVisibility, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setExpenseListModel(FingerprintViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 2 falls inside mask 7, so the next pass re-reads the model's loadingVisibility.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

}
