/*
 * Click callback for one account row: it keeps the row's holder and account, and on click passes
 * that account to the fragment that owns the holder, which decides what to open.
 */
package app.ui.group.activity;

import es.syteza.appbizum.models.GroupAccount;

public final class AccountClickListener implements SettleAccountsFragment.AccountActionListener {
    public final SettleAccountsFragment.AccountViewHolder holder;
    public final GroupAccount account;

    @Override
    public void onAccountClick() {
        // The fragment is taken from the holder, so the click always reaches the fragment instance
        // that created this row.
        SettleAccountsFragment fragment = holder.getFragment();
        GroupAccount groupAccount = this.account;
        int defaultValue = SettleAccountsFragment.DEFAULT_VALUE;
        fragment.handleAccountClick(groupAccount);
    }

    public AccountClickListener(SettleAccountsFragment.AccountViewHolder holder, GroupAccount account) {
        this.holder = holder;
        this.account = account;
    }
}
