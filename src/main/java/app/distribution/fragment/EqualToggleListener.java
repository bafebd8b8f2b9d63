/*
 * Confirms a row in the share split based on the debt captured at bind time. With no debt, the
 * contact is added with a zero amount and its quantity field is focused; otherwise the contact is
 * removed and focus is cleared.
 */
package app.distribution.fragment;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

public final class EqualToggleListener implements ShareDistributionFragment.ShareDistributionListener {
    public final Contact contact;
    public final GroupDebt debt;
    public final ShareDistributionFragment.ContactViewHolder holder;

    public EqualToggleListener(ShareDistributionFragment.ContactViewHolder contactViewHolder, GroupDebt groupDebt, Contact contact) {
        this.holder = contactViewHolder;
        this.debt = groupDebt;
        this.contact = contact;
    }

    @Override
    public void onConfirm() {
        if (this.debt == null) {
            this.holder.fragment.getViewModel().addContactIfAbsent(this.contact);
            this.holder.binding.quantityInput.requestFocus();
            return;
        }
        // Removing first means that when clearFocus fires the focus-loss listener, that listener
        // has nothing further to remove.
        this.holder.fragment.getViewModel().removeContact(this.contact);
        this.holder.binding.quantityInput.clearFocus();
    }
}
