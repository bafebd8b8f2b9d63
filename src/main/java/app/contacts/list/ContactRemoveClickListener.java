/*
 * Reports a tap as a ContactToggleEvent for its contact with the flag false. Unlike
 * ContactClickListener, it neither changes the contact's select type nor rebinds the row.
 */
package app.contacts.list;

import android.view.View;

import app.data.entity.ContactsEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactRemoveClickListener implements View.OnClickListener {
    public final Function1<? super ContactToggleEvent, Unit> listener;
    public final ContactsEntity contact;

    public ContactRemoveClickListener(Function1<? super ContactToggleEvent, Unit> function1, ContactsEntity contactsEntity) {
        this.listener = function1;
        this.contact = contactsEntity;
    }

    public final void onClick(View view) {
        this.listener.invoke(new ContactToggleEvent(this.contact, false));
    }
}
