/*
 * Binding for a container layout with no binding expressions. It only locates the app bar and the
 * fragment container by id and the root LinearLayout by tag, and its rebind just clears the dirty
 * mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import es.syteza.appbizum.R;
import androidx.databinding.DataBindingComponent;

public class MainContainerBindingImpl extends FrameBinding  {

    /**
     * The two id-only views take slots 1 and 2; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.appbar, 1);
        sViewsWithIds.put(es.syteza.appbizum.R.id.fragment_container, 2);
    }
    public final android.widget.LinearLayout rootLayout;

    public MainContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MainContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll still sets bit 0, so hasPendingBindings reports true until
                // executeBindings runs.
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
        // There are no variables or observed fields, so nothing here can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the mask is the whole rebind, because no view depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
