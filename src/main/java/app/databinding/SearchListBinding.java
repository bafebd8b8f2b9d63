/*
 * Binds a list view model's loadingVisibility LiveData to the visibility of the view the parent
 * exposes as appBarView. The layout is a search list with a search view, progress bar, refresh
 * layout and list. setListViewModel raises 0x2, a LiveData change raises 0x1 and invalidateAll
 * raises 0x4. Each of these leads executeBindings to re-read and re-observe the LiveData before
 * passing it to bindVisibility.
 */
package app.databinding;

import android.view.View;

public class SearchListBinding extends ContactSearchListBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.mainProgressBar, 1);
        sViewsWithIds.put(es.syteza.appbizum.R.id.searchFrame, 2);
        sViewsWithIds.put(es.syteza.appbizum.R.id.searchView, 3);
        sViewsWithIds.put(es.syteza.appbizum.R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(es.syteza.appbizum.R.id.list_ong, 5);
    }

    public SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, and the five listed ids at 1 to 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.SearchView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.rootLayout.setTag(null);
        root.setTag(es.syteza.appbizum.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setListViewModel(app.ongs.OngViewModel ListViewModel) {
        // The model is stored in the parent's mListViewModel, which executeBindings reads back as
        // a BaseViewModel.
        this.mListViewModel = ListViewModel;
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
                return onChangeLoadingVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Called for observation slot 0 only. fieldId 0 marks the LiveData as changed, and returning
     * true lets the base class schedule a rebind; any other id is ignored.
     */
    private boolean onChangeLoadingVisibility(androidx.lifecycle.MutableLiveData LoadingVisibility, int fieldId) {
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
        androidx.lifecycle.MutableLiveData<java.lang.Integer> loadingVisibility = null;
        java.lang.Integer loadingVisibilityValue = null;
        app.base.BaseViewModel listViewModel = mListViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves the LiveData null, so the registration below drops any
                // previous observer and bindVisibility receives null.
                if (listViewModel != null) {
                    // read listViewModel.loadingVisibility
                    loadingVisibility = listViewModel.loadingVisibility;
                }
                // Moving the registration on each pass ensures only the current model's LiveData
                // triggers onFieldChange. Observation needs a lifecycle owner set on the binding.
                updateLiveDataRegistration(0, loadingVisibility);


                if (loadingVisibility != null) {
                    // read the current value of listViewModel.loadingVisibility
                    loadingVisibilityValue = loadingVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The LiveData object, not the value read above, goes to the adapter.
            app.groups.BindingAdapters.bindVisibility(this.appBarView, loadingVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listViewModel.loadingVisibility
        flag 1 (0x2L): listViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
