/*
 * Forwards each click to AddExpenseViewModel's handleClick, which only dismisses the snackbar.
 */
package app.expense.add;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
	public final AddExpenseViewModel viewModel;

	public SubmitClickListener(AddExpenseViewModel viewModel) {
		this.viewModel=viewModel;
	}

	@Override
	public final void onClick(View view) {
		viewModel.handleClick();
	}
}
