/*
 * Base binding for a contact entry in an amount distribution layout. It keeps seven views passed
 * by a subclass constructor and three bound values: a debt, a contact and a distribution listener.
 * Storing the values is left to the abstract setters. The getters only return the fields, so each
 * one reflects a value only after something has assigned it, and is null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

import app.distribution.fragment.ExactDistributionFragment.ExactDistributionListener;

public abstract class EditContactBaseBinding extends ViewDataBinding {

    public GroupDebt groupDebt;
    protected Contact contact;
    /**
     * Holds the ExactDistributionListener despite its name; getListener returns it.
     */
    public ExactDistributionListener debtModel;
    public final TextView titleText;
    public final TextInputEditText amountInput;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView subtitleText;
    public final TextInputLayout inputLayout;
    public final ImageView iconImage;

    /**
     * Every view is stored under the field of the matching parameter, so a subclass must pass its
     * views in this order.
     */
    public EditContactBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
                                     TextView titleText, TextInputEditText amountInput, TextView labelText,
                                     TextView hintText, TextView subtitleText,
                                     TextInputLayout inputLayout,
                                     ImageView iconImage) {

        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.amountInput = amountInput;
        this.labelText = labelText;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.inputLayout = inputLayout;
        this.iconImage = iconImage;
    }

    public abstract void setDebt(GroupDebt debt);
    public abstract void setContact(Contact contact);
    public abstract void setListener(ExactDistributionListener listener);

    public GroupDebt getDebt() {
        return groupDebt;
    }

    public Contact getContact() {
        return contact;
    }

    public ExactDistributionListener getListener() {
        return debtModel;
    }
}
