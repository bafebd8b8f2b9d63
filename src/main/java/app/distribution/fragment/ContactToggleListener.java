/*
 * Handles a row's toggle in the percentage split, choosing by the debt captured when the row was
 * bound. With no debt, the contact is added with a zero share and its amount field gets focus;
 * otherwise the contact is removed and focus is dropped.
 */
package app.distribution.fragment;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

public final class ContactToggleListener implements PercentageDistributionFragment.DebtToggleCallback {
    public final Contact contact;
    public final GroupDebt debt;
    public final PercentageDistributionFragment.ContactViewHolder holder;

    public ContactToggleListener(PercentageDistributionFragment.ContactViewHolder contactViewHolder, GroupDebt groupDebt, Contact contact) {
        this.holder = contactViewHolder;
        this.debt = groupDebt;
        this.contact = contact;
    }

    @Override
    public void onToggle() {
        if (this.debt == null) {
            this.holder.fragment.getViewModel().addContactIfAbsent(this.contact);
            this.holder.binding.amount.requestFocus();
            return;
        }
        // Removal comes before clearFocus, so when clearing focus fires the focus-loss listener,
        // its own removal finds nothing left to remove.
        this.holder.fragment.getViewModel().removeContact(this.contact);
        this.holder.binding.amount.clearFocus();
    }
}
