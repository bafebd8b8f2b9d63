/*
 * Abstract binding for a contact-debt row. It holds four text views that a subclass constructor
 * passes in, and the listener, contact and group-debt variables that the getters return and the
 * abstract setters are declared to take.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.distribution.fragment.EqualDistributionFragment.EqualDistributionListener;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

public abstract class ContactDebtBinding2 extends ViewDataBinding {

    public EqualDistributionListener viewModel;

    protected Contact contact;

    public GroupDebt groupDebt;

    public final TextView nameText;

    public final TextView initialsText;

    public final TextView dateText;

    public final TextView amountText;

    /**
     * The view arguments are stored under different names: contactNameText becomes nameText,
     * statusText becomes dateText and payAmountText becomes amountText. Callers must pass the
     * views in this order.
     */
    public ContactDebtBinding2(Object component, View root, int variableCount,
            TextView contactNameText, TextView initialsText, TextView statusText,
            TextView payAmountText) {

        super(component, root, variableCount);

        this.nameText = contactNameText;
        this.initialsText = initialsText;
        this.dateText = statusText;
        this.amountText = payAmountText;
    }

    public abstract void setListener(EqualDistributionListener listener);
    public abstract void setContact(Contact contact);
    public abstract void setDebt(GroupDebt debt);

    public EqualDistributionListener getListener() {
        return viewModel;
    }

    public Contact getContact() {
        return contact;
    }

    public GroupDebt getDebt() {
        return groupDebt;
    }
}
