package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.group.activity.GroupFeedViewModel;
import es.syteza.appbizum.R;

/**
 * Binding for the group activity feed. The feed rows are filled by GroupActivityFragment's
 * adapter, so no view reads the item: setItem only stores it.
 */
public class FragmentGroupActivityBinding extends RecyclerBaseBinding {

    /**
     * The action text is binding_1 and the recycler's container binding_2; the recycler itself is
     * found by its id at 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // bit 0 (0x1L): item, bit 1 (0x2L): full rebind
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public FragmentGroupActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentGroupActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (RecyclerView) bindings[3]
            );
        ((TextView) bindings[1]).setTag(null);
        this.recyclerContent.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(GroupFeedViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from the item. Clearing the flags makes hasPendingBindings false until
        // the next change.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
