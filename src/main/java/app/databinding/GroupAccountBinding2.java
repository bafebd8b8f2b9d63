/*
 * Abstract data binding base for a group account row. It holds five views: name, avatar, balance,
 * initials and member texts. It also holds three variables, a GroupAccount, an
 * AccountActionListener and a selected flag, which subclasses store through their setters and the
 * getters return.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.group.activity.SettleAccountsFragment;
import app.ui.group.activity.SettleAccountsFragment.AccountActionListener;

public abstract class GroupAccountBinding2 extends ViewDataBinding {
    public final TextView nameText;
    public final ImageView avatar;
    public final TextView balanceText;
    protected AccountActionListener balance;
    /**
     * A boxed Boolean, so it is null until setSelected runs; callers must not unbox it without a
     * null check.
     */
    protected Boolean selected;
    protected es.syteza.appbizum.models.GroupAccount groupAccount;
    public final TextView initialsText;
    public final TextView memberText;

    public GroupAccountBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountText, android.widget.ImageView avatar
        , android.widget.TextView balanceText, android.widget.TextView initialsText
        , android.widget.TextView memberText) {
        super(_bindingComponent, _root, _localFieldCount);
        // nameText is filled from the amountText parameter, so the constructor's argument order
        // decides which TextView it refers to.
        this.nameText = amountText;
        this.avatar = avatar;
        this.balanceText = balanceText;
        this.initialsText = initialsText;
        this.memberText = memberText;
    }
    public abstract void setGroupAccount(es.syteza.appbizum.models.GroupAccount GroupAccount);
    public abstract void setBalance(SettleAccountsFragment.AccountActionListener Balance);
    public abstract void setSelected(Boolean Selected);

    public es.syteza.appbizum.models.GroupAccount getGroupAccount() {
        return groupAccount;
    }

    public SettleAccountsFragment.AccountActionListener getBalance() {
        return balance;
    }

    public Boolean getSelected() {
        return selected;
    }
}
