/*
 * Toggles a contact's selection on tap and rebinds the row to show the new state. It then notifies
 * the listener with a ContactToggleEvent whose flag is false; the long-click listener sends true.
 */
package app.contacts.list;

import android.view.View;

import app.data.entity.ContactsEntity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class ContactClickListener implements View.OnClickListener {
    public final ContactListAdapter.ContactViewHolder adapter;
    public final ContactsEntity contact;
    public final ContactViewModel contactState;
    public final Function1 listener;

    public ContactClickListener(ContactListAdapter.ContactViewHolder contactViewHolder, ContactsEntity contactsEntity, ContactViewModel contactViewModel, Function1 function1) {
        this.adapter = contactViewHolder;
        this.contact = contactsEntity;
        this.contactState = contactViewModel;
        this.listener = function1;
    }

    public final void onClick(View view) {
        // Select types change as follows: "S" becomes "N", "B" stays "B", and anything else,
        // including "N" or null, becomes "S".
        String selectType = this.contact.selectType;
        // Contacts of type "B" keep their selection state
        if (!Objects.equals(selectType, "B")) {
            if (Objects.equals(selectType, "S")) {
                this.contact.setSelectType("N");
            } else {
                this.contact.setSelectType("S");
            }
        }
        // The row's view model is pointed at the changed contact and set on the binding again, so
        // the row redraws with the new select type before the listener hears about it.
        this.contactState.setContact(this.contact);
        this.adapter.getBinding().setViewModel(this.contactState);
        this.listener.invoke(new ContactToggleEvent(this.contact, false));
    }
}
