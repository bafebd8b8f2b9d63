/*
 * Abstract base for a contact debt row binding. It holds the contact, debt and listener values and
 * the row's views, while a subclass implements the three setters and the binding logic. The views
 * arrive already resolved from the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.distribution.fragment.ShareDistributionFragment;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

public abstract class ContactDebtBinding extends ViewDataBinding {
    protected Contact contact;
    protected GroupDebt debt;
    /**
     * This is the value getListener returns; unlike contact and debt it is public.
     */
    public ShareDistributionFragment.ShareDistributionListener presenter;
    public final ImageView checkBox;
    public final TextView debtLabelView;
    public final TextView initialsView;
    public final TextView nameView;
    public final TextInputEditText quantityInput;
    public final TextInputLayout quantityLayout;
    public final TextView statusView;

    /**
     * The view parameters come in a different order from the field declarations, so a subclass
     * must pass its slots in this parameter order for each view to land in the right field.
     */
    public ContactDebtBinding(Object bindingComponent, View root, int localFieldCount
        , TextView statusView, TextInputEditText quantityInput, TextView debtLabelView,
        TextView initialsView, TextView nameView, TextInputLayout quantityLayout,
        ImageView checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.quantityInput = quantityInput;
        this.debtLabelView = debtLabelView;
        this.initialsView = initialsView;
        this.nameView = nameView;
        this.quantityLayout = quantityLayout;
        this.checkBox = checkBox;
    }
    public abstract void setContact(Contact contact);
    public abstract void setDebt(GroupDebt debt);
    public abstract void setListener(ShareDistributionFragment.ShareDistributionListener listener);

    public Contact getContact() {
        return contact;
    }

    public GroupDebt getDebt() {
        return debt;
    }

    public ShareDistributionFragment.ShareDistributionListener getListener() {
        return presenter;
    }
}
