package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.expense.add.AddExpenseViewModel;
import es.syteza.appbizum.ui.addexpense.AddExpenseSummaryActivity;

/**
 * Base for the expense summary layout. The FrameLayout argument is accepted but not stored, so
 * only the footer, header and list views are exposed.
 */
public abstract class AddExpenseSummaryBinding extends ViewDataBinding {
  public final View footerView;

  public final View headerView;

  public final RecyclerView recyclerView;

  public AddExpenseSummaryActivity.NavigationListener mListener;

  public AddExpenseViewModel mSummary;

  public AddExpenseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View footerView, FrameLayout frameLayout, View headerView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  public abstract void setListener(AddExpenseSummaryActivity.NavigationListener listener);

  public abstract void setSummary(AddExpenseViewModel summary);
}
