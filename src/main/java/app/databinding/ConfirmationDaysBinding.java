/*
 * Abstract binding base for a layout that shows a days message from a PinFormViewModel. It keeps
 * the message text view and leaves setDays to a subclass that also schedules the rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.confirmation.forms.PinFormViewModel;

public abstract class ConfirmationDaysBinding extends ViewDataBinding {
  public final TextView daysText;

  public PinFormViewModel mDays;

  /**
   * The gridview argument is accepted but not kept in a field.
   */
  public ConfirmationDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView daysText, View gridview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daysText = daysText;
  }

  public PinFormViewModel getDays() {
    return mDays;
  }

  public abstract void setDays(PinFormViewModel days);
}
