/*
 * Shows a removal confirmation built from an Expense and runs a ConfirmListener when the remove
 * button is tapped. Setters store the value, set a bit in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings takes and clears those bits and rebuilds the title and message
 * only when the expense or all bit is set. The click listener is attached once, on the full
 * invalidation the constructor triggers, and reads the current ConfirmListener at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.expensedetail.dialog.RemoveExpenseDialog;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Expense;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExpenseRemoveBinding extends ExpenseActionBinding implements PositionClickListener.PositionClickCallback {

    // region fields

    // region final fields

    public final android.widget.LinearLayout rootLayout;

    // region views

    public final android.widget.TextView titleText;

    public final android.widget.TextView messageText;

    public final android.widget.Button removeButton;

    // endregion views

    // region click listener callback

    public final View.OnClickListener mClickListener;

    // endregion click listener callback

    // endregion final fields

    // region dirty bitmask

    private static final long DIRTY_M_FINGERPRINT_CALLBACK_MASK = 0x1L;
    /**
     * Set by setExpense; both text branches of executeBindings test it together with the all bit.
     */
    private static final long DIRTY_M_EXPENSE_MASK = 0x2L;
    /**
     * Only invalidateAll sets this bit, and only this bit reattaches the click listener.
     */
    private static final long DIRTY_ALL_MASK = 0x4L;

    // global dirty bitmask
    public long mDirtyFlags = -1L;

    // endregion dirty bitmask

    // endregion fields

    public ExpenseRemoveBinding(@NonNull final DataBindingComponent bindingComponent,
                                @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Four tagged slots hold the root layout, title, message and button at indexes 0 to 3; no
        // view is found by id alone.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent,
                root, 4, null, null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText = (android.widget.TextView) bindings[2];
        this.messageText.setTag(null);
        this.removeButton = (android.widget.Button) bindings[3];
        this.removeButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // region click listeners

    @Override
    public final void onItemClick(final int position, final View view) {

        // Read at click time, so setActions takes effect without a rebind; with no listener the
        // tap is ignored.
        final RemoveExpenseDialog.ConfirmListener confirmListener = this.mActions;
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    // endregion click listeners

    // region binds

    @Override
    public void executeBindings() {

        // data retrieval

        // region field cache

        final long cacheDirtyFlags;
        // Copying and zeroing in one locked step keeps bits set by a concurrent setter for the
        // next pass.
        synchronized (ExpenseRemoveBinding.this) {
            cacheDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }
        final Expense expense = this.mExpense;
        // endregion

        // region computed values

        String expenseConcept = null;
        String titleTextFormatted = null;
        String messageTextFormatted = null;

        // Example: after only setExpense the flags are 0x2, so both texts are rebuilt while the
        // listener branch (0x4) is skipped.
        if ((cacheDirtyFlags & (DIRTY_M_EXPENSE_MASK | DIRTY_ALL_MASK)) != 0) {

            // A null expense gives a null concept, which is still passed as the format argument of
            // both strings.
            final String concept = expense != null ? expense.getConcept()
                    : null;
            expenseConcept = concept;

            // Each string takes the concept as its single argument and is resolved with the
            // resources of the view that shows it.
            titleTextFormatted = this.titleText.getResources().getString(R.string.remove_expense_title, expenseConcept);
            messageTextFormatted = this.messageText.getResources().getString(R.string.confirm_expense_remove, expenseConcept);
        }

        // endregion

        // region binds

        // region text

        if ((cacheDirtyFlags & (DIRTY_M_EXPENSE_MASK | DIRTY_ALL_MASK)) != 0) {

            // binds data
            TextViewBindingAdapter.setText(this.titleText, titleTextFormatted);
            TextViewBindingAdapter.setText(this.messageText, messageTextFormatted);
        }

        // endregion text

        // region view

        if ((cacheDirtyFlags & DIRTY_ALL_MASK) != 0) {

            // binds listeners
            this.removeButton.setOnClickListener(mClickListener);
        }

        // endregion view

        // endregion binds

    }

    // endregion binds

    // region update callbacks

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    // endregion update callbacks

    @Override
    public boolean hasPendingBindings() {
        synchronized (ExpenseRemoveBinding.this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setActions(@Nullable final RemoveExpenseDialog.ConfirmListener actions) {
        this.mActions = actions;
        synchronized (ExpenseRemoveBinding.this) {
            // No branch of executeBindings tests the callback bit; the pass it triggers only
            // clears the flags.
            mDirtyFlags |= DIRTY_M_FINGERPRINT_CALLBACK_MASK;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setExpense(@Nullable final Expense expense) {
        this.mExpense = expense;
        synchronized (ExpenseRemoveBinding.this) {
            mDirtyFlags |= DIRTY_M_EXPENSE_MASK;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (ExpenseRemoveBinding.this) {
            // Other pending bits are dropped, but the all bit passes every guard, so no pending
            // change goes unapplied.
            mDirtyFlags = DIRTY_ALL_MASK;
        }
        requestRebind();
    }

}
