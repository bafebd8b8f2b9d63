/*
 * Binds a card layout whose close button forwards clicks to a dismiss listener. The constructor
 * locates four views, attaches a PositionClickListener that calls back into onItemClick, and
 * schedules a first binding pass. executeBindings wires the close button's click listener only on
 * that full pass. setViewModel just stores the listener and raises flag 0x1, which no check in
 * executeBindings reads. onItemClick fetches mViewModel at click time, so a later setViewModel
 * takes effect on the next click without any rebinding.
 */
package app.databinding;

import android.view.View;

public class CardActionBinding extends ContentFrameBinding implements app.ui.listener.PositionClickListener.PositionClickCallback {

    /**
     * Maps the layout's view ids to slots in the binding array. Slots 0 and 1, the root wrapper
     * and the close button, have no id entry here; mapBindings fills them from the views' layout
     * tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.wrapper, 2);
        sViewsWithIds.put(es.syteza.appbizum.R.id.main_content, 3);
    }
    // views
    public final android.widget.RelativeLayout wrapper;
    public final android.widget.ImageButton closeButton;
    // listeners
    public final android.view.View.OnClickListener mCallback1;

    public CardActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CardActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.wrapper = (android.widget.RelativeLayout) bindings[0];
        this.wrapper.setTag(null);
        this.closeButton = (android.widget.ImageButton) bindings[1];
        this.closeButton.setTag(null);
        root.setTag(es.syteza.appbizum.R.id.dataBinding, this);
        // listeners
        mCallback1 = new app.ui.listener.PositionClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings attaches the
        // close button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setViewModel(app.ui.sheet.CustomBottomSheetFragment.DismissListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits that a concurrent setter raises
        // during this pass stay set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.ui.sheet.CustomBottomSheetFragment.DismissListener viewModel = mViewModel;



        // With a null listener the close click does nothing. sourceId is not consulted because
        // only one callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onDismissRequest();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
