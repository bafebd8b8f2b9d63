/*
 * Tells DiffUtil how two contact lists differ, matching rows by contact id alone. Both lists are
 * kept as given, and the content check reuses the id check.
 */
package app.ui.sheet;

import es.syteza.appbizum.models.Contact;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

public final class ContactDiffCallback extends DiffUtil.Callback {
    public final List<Contact> oldList;
    public final List<Contact> newList;

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Same answer as areItemsTheSame, so contacts with equal ids also count as unchanged in every other
        // field.
        return this.areItemsTheSame(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids are compared with equals, so a contact whose getId() is null on the old side throws
        // a NullPointerException here.
        return this.oldList.get(oldItemPosition).getId().equals(this.newList.get(newItemPosition).getId());
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    public ContactDiffCallback(List<Contact> oldList, List<Contact> newList) {

        this.oldList = oldList;
        this.newList = newList;
    }
}
