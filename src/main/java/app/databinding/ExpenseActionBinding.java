/*
 * Abstract binding base holding a removal ConfirmListener and the Expense to remove. Subclasses
 * implement both setters, so each assignment also marks their binding dirty; the getters return
 * the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.expensedetail.dialog.RemoveExpenseDialog;
import es.syteza.appbizum.models.Expense;

abstract public class ExpenseActionBinding extends ViewDataBinding {

    // variables

    @Nullable
    public RemoveExpenseDialog.ConfirmListener mActions;

    @Nullable
    public Expense mExpense;

    /**
     * localFieldCount goes unchanged to ViewDataBinding as the number of observable slots the
     * subclass uses.
     */
    public ExpenseActionBinding(final @NonNull Object bindingComponent,
                                final @NonNull View root,
                                final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    // region getters and setters

    public abstract void setActions(@Nullable final RemoveExpenseDialog.ConfirmListener actions);

    public abstract void setExpense(@Nullable final Expense expense);

    @Nullable
    public RemoveExpenseDialog.ConfirmListener getActions() {
        return mActions;
    }

    @Nullable
    public Expense getExpense() {
        return mExpense;
    }

    // endregion
}
