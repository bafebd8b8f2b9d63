/*
 * Declares the abstract binding for the shares list screen, keeping its RecyclerView as sharesList
 * and a bindable ShareDistributionViewModel. Subclasses supply setSharesViewModel, and
 * getSharesViewModel reads the field back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.distribution.fragment.ShareDistributionViewModel;

public abstract class BaseSharesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sharesList;

  @Bindable
  public ShareDistributionViewModel mSharesViewModel;

  public BaseSharesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sharesList = recyclerView;
  }

  public abstract void setSharesViewModel(@Nullable ShareDistributionViewModel sharesViewModel);

  /**
   * Null until setSharesViewModel or a direct write to the public field assigns it.
   */
  @Nullable
  public ShareDistributionViewModel getSharesViewModel() {
    return mSharesViewModel;
  }
}
