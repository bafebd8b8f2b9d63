/*
 * Binds a two-view layout that has no variables, so binding only clears flags. The root
 * LinearLayout is kept as fragmentContainer, and the view with id fragment_container is handed to
 * the parent as a FrameLayout.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentContainerBinding extends FrameLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.fragment_container, 1);
    }
    // views
    public final android.widget.LinearLayout fragmentContainer;

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 1 comes from the fragment_container id; slot 0 is the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.fragmentContainer = (android.widget.LinearLayout) bindings[0];
        this.fragmentContainer.setTag(null);
        root.setTag(es.syteza.appbizum.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks a full invalidation.
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound here. Clearing the flags is what makes hasPendingBindings return false
        // after the first pass scheduled by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
