/*
 * Forwards a tap to the given function with the contact bound at construction, so each row's
 * listener reports its own contact.
 */
package app.contacts.list;

import android.view.View;

import app.data.entity.ContactsEntity;

import kotlin.jvm.functions.Function1;

public final class ContactItemClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final ContactsEntity contact;

    public ContactItemClickListener(Function1 function1, ContactsEntity contactsEntity) {
        this.listener = function1;
        this.contact = contactsEntity;
    }

    public final void onClick(View view) {
        this.listener.invoke(this.contact);
    }
}
