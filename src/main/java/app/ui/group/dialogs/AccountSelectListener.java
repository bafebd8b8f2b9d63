/*
 * Row click handler for MaxAmountAccountDialogFragment. It hands the row's GroupAccount to the
 * host's onAccountSelected, then dismisses the sheet.
 */
package app.ui.group.dialogs;

import app.ui.group.activity.SettleAccountsFragment;

import es.syteza.appbizum.models.GroupAccount;

public final class AccountSelectListener implements SettleAccountsFragment.AccountActionListener {
    public final GroupAccount account;
    public final MaxAmountAccountDialogFragment.AccountViewHolder holder;

    public AccountSelectListener(MaxAmountAccountDialogFragment.AccountViewHolder accountViewHolder, GroupAccount groupAccount) {
        this.holder = accountViewHolder;
        this.account = groupAccount;
    }

    @Override
    public void onAccountClick() {
        ((MaxAmountAccountDialogFragment.MaxAmountAccountListener) this.holder.fragment.getParentListener()).onAccountSelected(this.account);
        // Closing comes after the callback, so the host sees the pick while the sheet still
        // exists.
        this.holder.fragment.dismiss();
    }
}
