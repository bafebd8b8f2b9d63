package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.distribution.fragment.EqualDistributionListener;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

/**
 * Has three independent variables, each with its own setter. The fields stay null until their
 * setter runs.
 */
public abstract class ContactDebtBinding2 extends ViewDataBinding {

    public EqualDistributionListener viewModel;

    public Contact contact;

    public GroupDebt groupDebt;

    public final TextView contactNameText;

    public final TextView initialsText;

    public final TextView statusText;

    public final TextView payAmountText;

    /**
     * The four text views are assigned by position, so callers must keep this order.
     */
    public ContactDebtBinding2(Object component, View root, int variableCount,
            TextView contactNameText, TextView initialsText, TextView statusText,
            TextView payAmountText) {

        super(component, root, variableCount);

        this.contactNameText = contactNameText;
        this.initialsText = initialsText;
        this.statusText = statusText;
        this.payAmountText = payAmountText;
    }

    /**
     * Each setter is expected to store its value in the matching field and request a rebind.
     */
    public abstract void setViewModel(EqualDistributionListener viewModel);
    public abstract void setContact(Contact contact);
    public abstract void setGroupDebt(GroupDebt groupDebt);
}
