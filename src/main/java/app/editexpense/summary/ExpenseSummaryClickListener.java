/*
 * Snackbar action listener: any click on the view it is attached to dismisses the current snackbar
 * through the expense summary view model's dismissSnackbar.
 */
package app.editexpense.summary;

import android.view.View;

public final class ExpenseSummaryClickListener implements View.OnClickListener {
    public final /* synthetic */ ExpenseSummaryState viewModel;

    public ExpenseSummaryClickListener(ExpenseSummaryState expenseSummaryState) {
        this.viewModel = expenseSummaryState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewModel.dismissSnackbar();
    }
}
