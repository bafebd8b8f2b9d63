package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.distribution.fragment.ExactDistributionViewModel;

/**
 * Abstract binding base for the exact-distribution totals layout, holding an
 * ExactDistributionViewModel in mAmounts. Of the views passed to the constructor, only the
 * RecyclerView is kept. The two layouts and the help text are not stored.
 */
public abstract class ExpenseTotalBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public ExactDistributionViewModel mAmounts;

  public ExpenseTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout currentLayout, TextView helpText, RecyclerView recyclerView,
      LinearLayout remainingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(ExactDistributionViewModel viewModel);

  public ExactDistributionViewModel getViewModel() {
    return mAmounts;
  }
}
