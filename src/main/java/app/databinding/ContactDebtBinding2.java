package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.distribution.fragment.EqualDistributionFragment;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

/**
 * Has three independent variables, each with its own setter. The fields stay null until their
 * setter runs.
 */
public abstract class ContactDebtBinding2 extends ViewDataBinding {

    public EqualDistributionFragment.EqualDistributionListener mListener;

    public Contact mContact;

    public GroupDebt mDebt;

    public final TextView nameText;

    public final TextView initialsText;

    public final TextView dateText;

    public final TextView amountText;

    /**
     * The four text views are assigned by position, so callers must keep this order.
     */
    public ContactDebtBinding2(Object component, View root, int variableCount,
            TextView nameText, TextView initialsText, TextView dateText,
            TextView amountText) {

        super(component, root, variableCount);

        this.nameText = nameText;
        this.initialsText = initialsText;
        this.dateText = dateText;
        this.amountText = amountText;
    }

    /**
     * Each setter is expected to store its value in the matching field and request a rebind.
     */
    public abstract void setListener(EqualDistributionFragment.EqualDistributionListener listener);
    public abstract void setContact(Contact contact);
    public abstract void setDebt(GroupDebt debt);

    public EqualDistributionFragment.EqualDistributionListener getListener() {
        return mListener;
    }

    public Contact getContact() {
        return mContact;
    }

    public GroupDebt getDebt() {
        return mDebt;
    }
}
