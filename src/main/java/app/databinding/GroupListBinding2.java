/*
 * Abstract binding that exposes one RecyclerView, stored as recyclerList from the constructor's
 * recyclerView argument, and a groupAccount variable that getGroupAccount returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.models.GroupAccount;

public abstract class GroupListBinding2 extends ViewDataBinding {

    protected GroupAccount groupAccount;

    public final RecyclerView recyclerList;

    public GroupListBinding2(Object component, View root, int variableCount,
            RecyclerView recyclerView) {

        super(component, root, variableCount);

        recyclerList = recyclerView;
    }

    public abstract void setGroupAccount(GroupAccount groupAccount);

    public GroupAccount getGroupAccount() {
        return groupAccount;
    }
}
