/*
 * Mutable pairing of a contact with a flag; among the listeners in this package, only the
 * long-click listener sets the flag to true.
 */
package app.contacts.list;

import app.data.entity.ContactsEntity;

public final class ContactToggleEvent {
    public ContactsEntity contact;
    public boolean selected;

    public ContactToggleEvent(ContactsEntity contactsEntity, boolean z) {
        this.contact = contactsEntity;
        this.selected = z;
    }
}
