/*
 * Handles a long press on a contact row. It updates the contact's select type depending on whether
 * the row was marked selected, rebinds the row, and notifies the listener with a toggle event
 * flagged true.
 */
package app.contacts.list;

import android.view.View;

import app.data.entity.ContactsEntity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class ContactLongClickListener implements View.OnLongClickListener {

    public final ContactListAdapter.ContactViewHolder adapter;
    /**
     * Fixed when the listener is built, so it reflects the row state at bind time, not at the
     * moment of the press.
     */
    public final boolean selected;
    public final ContactsEntity contact;
    public final ContactViewModel contactState;
    public final Function1 listener;

    public ContactLongClickListener(ContactListAdapter.ContactViewHolder contactViewHolder, boolean z, ContactsEntity contactsEntity, ContactViewModel contactViewModel, Function1 function1) {
        this.adapter = contactViewHolder;
        this.selected = z;
        this.contact = contactsEntity;
        this.contactState = contactViewModel;
        this.listener = function1;
    }

    public final boolean onLongClick(View view) {
        // On a selected row only "S" is cleared to "N"; other types such as "B" are kept. On an
        // unselected row the type becomes "S" whatever it was.
        if (this.selected) {
            if (Objects.equals(this.contact.selectType, "S")) {
                this.contact.setSelectType("N");
            }
            this.contactState.setContact(this.contact);
            this.adapter.getBinding().setViewModel(this.contactState);
        } else {
            this.contact.setSelectType("S");
            this.contactState.setContact(this.contact);
            this.adapter.getBinding().setViewModel(this.contactState);
        }
        this.listener.invoke(new ContactToggleEvent(this.contact, true));
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for it.
        return true;
    }
}
