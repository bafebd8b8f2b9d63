/*
 * Starts the intent the confirmation view model holds in launchIntent when the tap happens, so it
 * has to be set before the user taps.
 */
package app.syteza.operations.actions;

import android.view.View;

public final class OpenActionClickListener implements View.OnClickListener {
    public final OperationsFragment fragment;

    public OpenActionClickListener(OperationsFragment operationsFragment) {
        this.fragment = operationsFragment;
    }

    public final void onClick(View view) {
        OperationsFragment operationsFragment = this.fragment;
        operationsFragment.startActivity(operationsFragment.getViewModelConfirmation().launchIntent);
    }
}
