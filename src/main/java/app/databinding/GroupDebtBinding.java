package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.GroupDebt;

/**
 * Base exposing the amount, initials and status texts of one group debt row. setDebt in a subclass
 * stores debt.
 */
public abstract class GroupDebtBinding extends ViewDataBinding {
    protected GroupDebt debt;
    public final TextView amountView;
    public final TextView initialsView;
    public final TextView statusView;

    public GroupDebtBinding(Object bindingComponent, View root, int localFieldCount
        , TextView amountView, TextView quantityView, TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.amountView = amountView;
        this.initialsView = quantityView;
        this.statusView = statusView;
    }
    public abstract void setDebt(GroupDebt debt);

    public GroupDebt getDebt() {
        return debt;
    }
}
