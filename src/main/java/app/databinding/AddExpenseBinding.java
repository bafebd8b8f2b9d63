/*
 * Abstract binding for the add-expense screen. It keeps the amount input and the app bar view, and
 * holds the listener and view model fields that a subclass's setters assign and the getters
 * return. The constructor also receives a main button and a title view but does not keep them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.expense.add.AddExpenseSummaryViewModel;
import es.syteza.appbizum.ui.addexpense.AddExpenseActivity;

public abstract class AddExpenseBinding extends ViewDataBinding {

  public final TextInputEditText amount;

  public final View appbar;

  public AddExpenseActivity.NextListener mListener;

  public AddExpenseSummaryViewModel mViewModel;

  /**
   * The subclass passes views by position. firstInput becomes amount and actionView becomes
   * appbar, so reordering these parameters would move views into the wrong fields.
   */
  public AddExpenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText firstInput, View actionView, FrameLayout mainButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = firstInput;
    this.appbar = actionView;
  }

  public abstract void setListener(AddExpenseActivity.NextListener listener);

  public AddExpenseActivity.NextListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(AddExpenseSummaryViewModel viewModel);

  public AddExpenseSummaryViewModel getViewModel() {
    return mViewModel;
  }
}
