/*
 * Base binding for one group account row, holding four text views and the account; getGroupAccount
 * returns null until something assigns the field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.GroupAccount;

public abstract class GroupAccountBaseBinding extends ViewDataBinding {

    protected GroupAccount groupAccount;
    public final TextView nameText;
    public final TextView balanceText;
    public final TextView statusText;
    public final TextView dateText;

    /**
     * Views are stored as nameText, balanceText, statusText and dateText in that order; subclasses
     * index their bindings array to match.
     */
    public GroupAccountBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
           TextView nameText, TextView balanceText, TextView statusText, TextView dateText) {

        super(bindingComponent, rootView, localFieldCount);
        this.nameText = nameText;
        this.balanceText = balanceText;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    public abstract void setGroupAccount(GroupAccount groupAccount);

    public GroupAccount getGroupAccount() {
        return groupAccount;
    }
}
