/*
 * Abstract binding that keeps a single RecyclerView and an EqualDistributionViewModel field, which
 * a subclass's setViewModel assigns and getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.distribution.fragment.EqualDistributionViewModel;

public abstract class RecyclerViewBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public EqualDistributionViewModel mViewModel;

  public RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(EqualDistributionViewModel viewModel);

  public EqualDistributionViewModel getViewModel() {
    return mViewModel;
  }
}
