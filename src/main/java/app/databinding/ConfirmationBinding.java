/*
 * Abstract binding for a confirmation layout. It keeps the fees text view and an
 * ErrorFormViewModel field set by a subclass, and receives a grid view without keeping it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.confirmation.forms.ErrorFormViewModel;

public abstract class ConfirmationBinding extends ViewDataBinding {

  public ErrorFormViewModel mViewModel;

  public final TextView feesText;

  public ConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feesText, View gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feesText = feesText;
  }

  public ErrorFormViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(ErrorFormViewModel viewModel);
}
