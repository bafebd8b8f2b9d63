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

  public AddExpenseSummaryActivity.NavigationListener mListener;

  public AddExpenseViewModel mSummary;

  public AddExpenseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appbar, FrameLayout frameLayout, View progressBarConf, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.progressBarConf = progressBarConf;
    this.recyclerView = recyclerView;
  }

  public abstract void setListener(AddExpenseSummaryActivity.NavigationListener listener);

  public AddExpenseSummaryActivity.NavigationListener getListener() {
    return mListener;
  }

  public abstract void setSummary(AddExpenseViewModel summary);

  public AddExpenseViewModel getSummary() {
    return mSummary;
  }
}
