package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.expense.add.AddExpenseViewModel;
import es.syteza.appbizum.ui.addexpense.AddExpenseSummaryActivity;

/**
 * Base for the expense summary layout. The FrameLayout argument is accepted but not stored, so
 * only the app bar, progress bar and list views are exposed.
 */
public abstract class AddExpenseSummaryBinding extends ViewDataBinding {
  public final View appbar;

  public final View progressBarConf;

  public final RecyclerView recyclerView;

  protected AddExpenseSummaryActivity.NavigationListener listener;

  protected AddExpenseViewModel summary;

  public AddExpenseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View footerView, FrameLayout frameLayout, View headerView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = footerView;
    this.progressBarConf = headerView;
    this.recyclerView = recyclerView;
  }

  public abstract void setListener(AddExpenseSummaryActivity.NavigationListener listener);

  public AddExpenseSummaryActivity.NavigationListener getListener() {
    return listener;
  }

  public abstract void setSummary(AddExpenseViewModel summary);

  public AddExpenseViewModel getSummary() {
    return summary;
  }
}
