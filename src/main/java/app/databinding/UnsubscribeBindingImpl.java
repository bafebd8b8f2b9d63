/*
 * Binds an account management screen where the management view model's loadingVisibility LiveData
 * drives the visibility of headerView, and sixteen other views are only located by id.
 * setViewModel sets bit 1 and requests a rebind. executeBindings registers loadingVisibility as
 * observed field 0, so later value changes reach onFieldChange, set bit 0 and cause another pass
 * that hands the LiveData to bindVisibility again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import es.syteza.appbizum.R;
import app.base.BaseViewModel;
import app.settings.profile.management.ManagementViewModel;
import app.groups.BindingAdapters;

public class UnsubscribeBindingImpl extends ExpenseBinding  {

    /**
     * Slots 1 to 16 hold the id-only views; slot 0 is the root ConstraintLayout found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.toolbarInfoApp, 1);
        sViewsWithIds.put(es.syteza.appbizum.R.id.progress_bar, 2);
        sViewsWithIds.put(es.syteza.appbizum.R.id.scroll, 3);
        sViewsWithIds.put(es.syteza.appbizum.R.id.marginLeft, 4);
        sViewsWithIds.put(es.syteza.appbizum.R.id.marginRigth, 5);
        sViewsWithIds.put(es.syteza.appbizum.R.id.title_include, 6);
        sViewsWithIds.put(es.syteza.appbizum.R.id.deactivate_account_title, 7);
        sViewsWithIds.put(es.syteza.appbizum.R.id.deactivate_account_body, 8);
        sViewsWithIds.put(es.syteza.appbizum.R.id.alert_bar_deactivate, 9);
        sViewsWithIds.put(es.syteza.appbizum.R.id.deactivate_account_alert, 10);
        sViewsWithIds.put(es.syteza.appbizum.R.id.button_deactivate, 11);
        sViewsWithIds.put(es.syteza.appbizum.R.id.unsubscribe_title, 12);
        sViewsWithIds.put(es.syteza.appbizum.R.id.unsubscribe_body, 13);
        sViewsWithIds.put(es.syteza.appbizum.R.id.alert_bar_unsubscribe, 14);
        sViewsWithIds.put(es.syteza.appbizum.R.id.unsubscribe_alert, 15);
        sViewsWithIds.put(es.syteza.appbizum.R.id.button_unsubscribe, 16);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UnsubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root plus sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private UnsubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved, for loadingVisibility.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root layout has its binding tag cleared, since no other view is bound by an
        // expression.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 enters the 0x7 block just as a view model change or a LiveData change
                // does.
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
        // Local field 0 is the only one ever registered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
        // Any other fieldId returns false and so requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ManagementViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass read loadingVisibility from the new view model and move
            // the observation to that LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLoadingVisibilityGet = null;
        // Only the BaseViewModel member loadingVisibility of the management view model is read.
        BaseViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingVisibility1 = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility1 = viewModel.loadingVisibility;
                }
                // Registration runs before the value is read, so slot 0 always follows the current
                // view model's LiveData, or holds none when the view model is null.
                updateLiveDataRegistration(0, viewModelLoadingVisibility1);

                // The unwrapped Integer is read, but the adapter below receives the LiveData
                // itself.
                if (viewModelLoadingVisibility1 != null) {
                    // read viewModel.loadingVisibility.getValue()
                    viewModelLoadingVisibilityGet = viewModelLoadingVisibility1.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // headerView's adapter receives null when no view model is set.
            BindingAdapters.bindVisibility(this.headerView, viewModelLoadingVisibility1);
        }
    }
    // bit 0: loadingVisibility changed, bit 1: viewModel set, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
