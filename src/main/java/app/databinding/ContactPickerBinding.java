/*
 * Holds a Contact and an OutstandingDebtClickListener in protected fields for a contact picker
 * item binding; the setters are abstract and left to a concrete subclass, while the getters return
 * the fields, which stay null until set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.Contact;

import app.ui.group.dialogs.OutstandingDebtDialogFragment.OutstandingDebtClickListener;

public abstract class ContactPickerBinding extends ViewDataBinding {

    protected Contact contact;
    protected OutstandingDebtClickListener pickerViewModel;

    public ContactPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPickerViewModel(OutstandingDebtClickListener mPickerViewModel);

    public abstract void setContact(Contact mContact);

    public OutstandingDebtClickListener getPickerViewModel() {
        return pickerViewModel;
    }

    public Contact getContact() {
        return contact;
    }

}
