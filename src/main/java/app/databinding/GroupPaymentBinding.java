/*
 * Abstract binding base for a payment row. It keeps the title and amount text views passed by the
 * subclass and a nullable GroupPayment that only the subclass's setPayment assigns, so the
 * subclass can also mark its binding dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.GroupPayment;

abstract public class GroupPaymentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView amountText;

    // variables

    @Nullable
    protected GroupPayment payment;

    public GroupPaymentBinding(final @NonNull Object bindingComponent,
                               final @NonNull View root,
                               final int localFieldCount
            , android.widget.TextView titleText
            , android.widget.TextView amountText
            , android.view.View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;

        this.amountText = amountText;
    }

    // region getters and setters

    public abstract void setPayment(@Nullable final GroupPayment payment);

    /**
     * Returns the stored payment, which is null until a subclass assigns it.
     */
    @Nullable
    public GroupPayment getPayment() {
        return payment;
    }

    // endregion
}
