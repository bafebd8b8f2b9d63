/*
 * Click listener that asks the held view model to dismiss its snackbar, whichever view was
 * clicked.
 */
package app.settleaccount;

import android.view.View;

public final class ViewModelClickListener implements View.OnClickListener {
    public final SettleAccountViewModel viewModel;

    public ViewModelClickListener(SettleAccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        viewModel.dismissSnackbar();
    }
}
