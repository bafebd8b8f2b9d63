package app.ui.sheet;

import es.syteza.appbizum.models.Contact;

import java.util.List;

import k.u.c.p_2;

/**
 * Two contacts match by id alone.
 */
public final class ContactDiffCallback extends p_2.b {
    public final List<Contact> oldList;
    public final List<Contact> newList;

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        // Same answer as b, so contacts with equal ids also count as unchanged in every other
        // field.
        return this.b(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        // getId() of the old contact must not be null, since equals is called on it.
        return this.oldList.get(oldItemPosition).getId().equals(this.newList.get(newItemPosition).getId());
    }

    public int c() {
        return this.newList.size();
    }

    public int d() {
        return this.oldList.size();
    }

    public ContactDiffCallback(List<Contact> oldList, List<Contact> newList) {

        // Both lists are kept by reference, not copied.
        this.oldList = oldList;
        this.newList = newList;
    }
}
