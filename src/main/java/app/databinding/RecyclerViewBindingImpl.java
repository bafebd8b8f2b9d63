package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.distribution.fragment.EqualDistributionViewModel;
import es.syteza.appbizum.R;
import androidx.databinding.DataBindingComponent;

/**
 * Has no expressions: field count 0, onFieldChange always returns false, and d() only clears the
 * flags.
 * Comments name the runtime members by their short names: d() is executeBindings(), j()
 * invalidateAll(), h() hasPendingBindings(), q() requestRebind().
 */
public class RecyclerViewBindingImpl extends RecyclerViewBinding {

  public long mDirtyFlags = -1L;

  public RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot: the root is the RecyclerView itself at index 0, with no views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // d() reads none of these bits. The bit only makes h() report pending work until the first
        // pass clears it.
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
  public void setViewModel(EqualDistributionViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
