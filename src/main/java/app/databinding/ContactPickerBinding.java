package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.Contact;

import app.ui.group.dialogs.OutstandingDebtDialogFragment;

/**
 * Holds a contact and its click listener; subclasses set both through the abstract setters below.
 */
public abstract class ContactPickerBinding extends ViewDataBinding {

    protected Contact mContact;
    protected OutstandingDebtDialogFragment.OutstandingDebtClickListener mPickerViewModel;

    public ContactPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPickerViewModel(OutstandingDebtDialogFragment.OutstandingDebtClickListener mPickerViewModel);

    public abstract void setContact(Contact mContact);

    public OutstandingDebtDialogFragment.OutstandingDebtClickListener getPickerViewModel() {
        return mPickerViewModel;
    }

    public Contact getContact() {
        return mContact;
    }

}
