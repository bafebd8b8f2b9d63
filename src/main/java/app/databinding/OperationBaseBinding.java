/*
 * Base binding for an operation layout that keeps a status view and three of the five text views
 * passed to it. It exposes the operation model through getOperation, while setting it is left to
 * an abstract setOperation. mOperation stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.operation.detail.action.DetailOperationViewModel;

public abstract class OperationBaseBinding extends ViewDataBinding {

    public DetailOperationViewModel mOperation;
    public final View statusIcon;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView descriptionText;

    /**
     * subtitleText and fecha are accepted only to fill their parameter positions and are not
     * stored.
     */
    public OperationBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
           View statusIcon, TextView titleText, TextView subtitleText, TextView fecha,
           TextView dateText, TextView amountText, TextView descriptionText) {

        super(bindingComponent, rootView, localFieldCount);
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.descriptionText = descriptionText;
    }

    public DetailOperationViewModel getOperation() {
        return mOperation;
    }

    public abstract void setOperation(DetailOperationViewModel operation);
}
