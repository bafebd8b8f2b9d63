/*
 * Binds a BaseViewModel's loadingVisibility LiveData to the progress view of the main screen
 * layout. setViewModel raises flag 0x2, a change in the observed LiveData raises 0x1 through
 * onFieldChange, and invalidateAll raises 0x4. Any of these makes executeBindings re-read the
 * LiveData from the model, move the observation onto it and hand it to bindVisibility. The eight
 * listed views are located by id into slots 1 to 8, with the root at slot 0.
 */
package app.databinding;

import android.view.View;

public class MainFragmentBinding extends MainActivityBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.progress_bar_conf, 1);
        sViewsWithIds.put(es.syteza.appbizum.R.id.appBarLayout, 2);
        sViewsWithIds.put(es.syteza.appbizum.R.id.collapse_toolbar, 3);
        sViewsWithIds.put(es.syteza.appbizum.R.id.list_people_selected, 4);
        sViewsWithIds.put(es.syteza.appbizum.R.id.toolbar, 5);
        sViewsWithIds.put(es.syteza.appbizum.R.id.separatorLine, 6);
        sViewsWithIds.put(es.syteza.appbizum.R.id.tabLayout, 7);
        sViewsWithIds.put(es.syteza.appbizum.R.id.container, 8);
    }

    public MainFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MainFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as the local field count reserves the single observation slot used for
        // loadingVisibility.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.coordinatorLayout.setTag(null);
        root.setTag(es.syteza.appbizum.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Right after construction the flags are 0x4, so the first pass binds a null
                // LiveData unless setViewModel has already run.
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
    public void setViewModel(app.base.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. Returning true lets the base class schedule a rebind,
     * while false drops the notification.
     */
    private boolean onChangeViewModelLoadingVisibility(androidx.lifecycle.MutableLiveData ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingVisibility = null;
        java.lang.Integer viewModelLoadingVisibilityValue = null;
        app.base.BaseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null, and the registration below
                // removes any earlier observer.
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.loadingVisibility;
                }
                // Re-registering on every pass keeps slot 0 on the current model's LiveData, so
                // swapping the model stops updates from the old one. The observation only runs
                // once a lifecycle owner is set on this binding.
                updateLiveDataRegistration(0, viewModelLoadingVisibility);


                if (viewModelLoadingVisibility != null) {
                    // read the current value of viewModel.loadingVisibility
                    viewModelLoadingVisibilityValue = viewModelLoadingVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // bindVisibility receives the LiveData object itself, not the value read above.
            app.groups.BindingAdapters.bindVisibility(this.progressBar, viewModelLoadingVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
