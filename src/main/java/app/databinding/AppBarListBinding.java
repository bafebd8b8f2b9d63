package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.R;

/**
 * The layout has no binding expressions. The binding only exposes its views, so executeBindings
 * has nothing to compute.
 */
public class AppBarListBinding extends ListBinding {

    // region fields

    // region final fields

    public final android.widget.LinearLayout rootLayout;

    // endregion final fields

    // region dirty bitmask

    // global dirty bitmask
    public long mDirtyFlags = -1L;

    // endregion dirty bitmask

    // maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray sIdsWithIds = new android.util.SparseIntArray();

    static {
        sIdsWithIds.put(R.id.appbar, 1);
        sIdsWithIds.put(R.id.list_view, 2);
    }

    // endregion fields

    public AppBarListBinding(@NonNull final DataBindingComponent bindingComponent,
                             @NonNull final View root) {
        // There are 3 slots: 0 is the root, 1 is the appbar passed as topDivider, and 2 is the
        // ListView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 3, null, sIdsWithIds));
    }

    private AppBarListBinding(final DataBindingComponent bindingComponent,
                              final View root,
                              final Object[] bindings) {
        // localFieldCount 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (android.widget.ListView) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // region binds

    @Override
    public void executeBindings() {

        // nothing to bind, only clear the dirty flags
        synchronized (AppBarListBinding.this) {
            // The flags still need clearing, so hasPendingBindings reports false after a pass.
            mDirtyFlags = 0l;
        }

    }

    // endregion binds

    // region update callbacks

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    // endregion update callbacks

    @Override
    public boolean hasPendingBindings() {
        synchronized (AppBarListBinding.this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (AppBarListBinding.this) {
            // The value only needs to be nonzero, because hasPendingBindings is the only reader.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
