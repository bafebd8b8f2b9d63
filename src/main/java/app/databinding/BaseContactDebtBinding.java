/*
 * Declares the abstract binding for one contact's debt row. It fixes seven view references once at
 * construction. It also holds three bindable values, a contact, a group debt and a toggle
 * callback, whose setters are left to subclasses. The getters only read the backing fields, so
 * each returns null until something assigns its field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.distribution.fragment.PercentageDistributionFragment;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

public abstract class BaseContactDebtBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView debtView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextInputLayout debtBox;

  @NonNull
  public final ImageView avatar;

  /**
   * Protected, unlike the two public bindable fields below, so code outside this package and its
   * subclasses reaches it only through setContact and getContact.
   */
  @Bindable
  protected Contact contact;

  @Bindable
  public GroupDebt groupDebt;

  @Bindable
  public PercentageDistributionFragment.DebtToggleCallback item;

  public BaseContactDebtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountHint, TextInputEditText inputDebt, TextView name, TextView percentage,
      TextView total, TextInputLayout amountLayout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled by position, not by name: amountHint becomes titleView, inputDebt becomes
    // amount, percentage becomes debtView, amountLayout becomes debtBox and imageView becomes
    // avatar.
    this.titleView = amountHint;
    this.amount = inputDebt;
    this.nameView = name;
    this.debtView = percentage;
    this.totalView = total;
    this.debtBox = amountLayout;
    this.avatar = imageView;
  }

  public abstract void setContact(@Nullable Contact contact);

  public abstract void setDebt(@Nullable GroupDebt debt);

  public abstract void setToggleCallback(
      @Nullable PercentageDistributionFragment.DebtToggleCallback toggleCallback);

  @Nullable
  public Contact getContact() {
    return contact;
  }

  /**
   * Reads the field groupDebt, even though this accessor pair is named debt.
   */
  @Nullable
  public GroupDebt getDebt() {
    return groupDebt;
  }

  /**
   * Returns the callback stored in the field named item, which is null until assigned.
   */
  @Nullable
  public PercentageDistributionFragment.DebtToggleCallback getToggleCallback() {
    return item;
  }
}
