/*
 * Abstract binding for an operation row. It keeps the root constraint layout, five text views and
 * a MultipleOperationViewModel field that a subclass's setViewModel assigns and getViewModel
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.scroll.loadmore.MultipleOperationViewModel;

/**
 * Binding for one operation row. The four Guideline arguments only position the layout and are not
 * kept.
 */
public abstract class ConstraintBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final TextView amountView;

  public final TextView dateView;

  public final TextView receiverView;

  public final TextView statusView;

  public final TextView actionView;

  public MultipleOperationViewModel mViewModel;

  /**
   * Callers must pass views in parameter order, not field order.
   */
  public ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuide, Guideline firstHorizontalGuide, Guideline horizontalGuide,
      Guideline lastHorizontalGuide, ConstraintLayout rootLayout, TextView amountView,
      TextView dateView, TextView receiverView, TextView actionView, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.amountView = amountView;
    this.dateView = dateView;
    this.receiverView = receiverView;
    // statusView comes from the last parameter and actionView from the one before it. Example:
    // passing (…, receiver, action, status) fills actionView with the action view, and swapping
    // the last two arguments swaps the two fields.
    this.statusView = statusView;
    this.actionView = actionView;
  }

  public MultipleOperationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(MultipleOperationViewModel viewModel);
}
