/*
 * Row action for the exact split. With no debt bound, it adds the contact and focuses the amount
 * field for typing; otherwise it removes the contact and drops focus.
 */
package app.distribution.fragment;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

public final class ExactDebtListener implements ExactDistributionFragment.ExactDistributionListener {
    public final GroupDebt debt;
    public final Contact contact;
    public final ExactDistributionFragment.ExactContactViewHolder holder;

    public ExactDebtListener(ExactDistributionFragment.ExactContactViewHolder exactContactViewHolder, GroupDebt groupDebt, Contact contact) {
        this.holder = exactContactViewHolder;
        this.debt = groupDebt;
        this.contact = contact;
    }

    @Override
    public void onDebtAction() {
        if (this.debt == null) {
            ExactDistributionFragment fragment = this.holder.fragment;
            fragment.getViewModel().addContactIfAbsent(this.contact);
            this.holder.binding.amountInput.requestFocus();
            return;
        }
        ExactDistributionFragment fragment = this.holder.fragment;
        fragment.getViewModel().removeContact(this.contact);
        // If the field had focus, this fires the focus listener's focus-loss path, which checks
        // the typed amount again.
        this.holder.binding.amountInput.clearFocus();
    }
}
