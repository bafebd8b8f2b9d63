/*
 * Bottom sheet whose content binds the expense from its arguments into the remove-expense layout
 * and wires the layout's confirm action. The action reaches the host through getParentListener,
 * typed as RemoveExpenseHost.
 */
package ui.expensedetail.dialog;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ExpenseActionBinding;
import app.ui.sheet.CustomBottomSheetFragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Expense;

/**
 * Sheet that confirms deleting an expense (argument "expense"). Confirming calls the host's
 * removeExpense and closes the sheet.
 */
public final class RemoveExpenseDialog extends CustomBottomSheetFragment<RemoveExpenseDialog.RemoveExpenseHost> {

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface RemoveExpenseHost extends CustomBottomSheetFragment.ParentHost {
        void removeExpense();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // requireArguments throws IllegalStateException when no argument bundle was set, so the
        // sheet needs its arguments before it is shown.
        Bundle arguments = requireArguments();
        Parcelable expense = arguments.getParcelable("expense");
        ExpenseActionBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_remove_expense_dialog, viewGroup, false);
        // A missing "expense" key reads as null, and the layout is then bound with no expense.
        binding.setExpense((Expense) expense);
        binding.setActions(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The host is asked to delete first, then the sheet closes; the sheet itself keeps
                // no record of the deletion.
                RemoveExpenseDialog.this.getParentListener().removeExpense();
                RemoveExpenseDialog.this.dismiss();
            }
        });
        return binding.getRoot();
    }
}
