/*
 * Binds a ShareDistributionViewModel to a label showing its share total. The view model's
 * totalShares LiveData is observed in local slot 0. A change there sets bit 0x1, setting the view
 * model sets 0x2 and invalidating sets 0x4. Any of the three makes executeBindings re-read
 * totalShares, refresh the observation and rewrite the label from a string resource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.distribution.fragment.ShareDistributionViewModel;
import es.syteza.appbizum.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SharesFragmentBinding extends BaseSharesBinding {
  /**
   * mapBindings places the view with id recycler_view in slot 2, which the base class keeps as
   * sharesList.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.recycler_view, 2);
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sharesText;

  public long dirtyFlags = -1;

  public SharesFragmentBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private SharesFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed fields: only totalShares, in slot 0.
    super(bindingComponent, root, 1, (RecyclerView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sharesText = (TextView) bindings[1];
    this.sharesText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setSharesViewModel(@Nullable ShareDistributionViewModel SharesViewModel) {
    this.mSharesViewModel = SharesViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the only observed field; other slots return false and schedule nothing.
            return onChangeSharesViewModelTotalShares((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSharesViewModelTotalShares(LiveData<Integer> sharesViewModelTotalShares, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 sets the bit, and returning true asks for a rebind.
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ShareDistributionViewModel sharesViewModel = mSharesViewModel;
    String sharesTextResourcesGetStringAmountOfShares = null;
    Integer sharesViewModelTotalSharesGetValue = null;

    // 0x7 covers all three bits, so every pass that runs at all recomputes the label.
    if ((dirtyFlags & 0x7L) != 0) {
        LiveData<Integer> sharesViewModelTotalShares;
        if (sharesViewModel != null) {
            sharesViewModelTotalShares = sharesViewModel.totalShares;
        } else {
            sharesViewModelTotalShares = null;
        }
        // Re-registering on each pass follows a replaced view model: the old totalShares is
        // dropped, and a null view model leaves slot 0 unobserved.
        updateLiveDataRegistration(0, sharesViewModelTotalShares);

        if (sharesViewModelTotalShares != null) {
            sharesViewModelTotalSharesGetValue = sharesViewModelTotalShares.getValue();
        }

        // The Integer is passed boxed and stays null when there is no view model or no value. The
        // label is still set from whatever the resource format makes of it.
        sharesTextResourcesGetStringAmountOfShares = sharesText.getResources().getString(R.string.amount_of_shares, sharesViewModelTotalSharesGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.sharesText, sharesTextResourcesGetStringAmountOfShares);
    }
  }
}
