/*
 * On click, it reaches the ConfirmationActivity through the parent listener, gets that activity's
 * view model with the static getViewModel helper, and starts the intent held in launchIntent.
 */
package app.confirmation;

import android.view.View;

import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity.ParentListener;

/**
 * Starts the launch intent of the [ConfirmationActivity]'s view model when clicked.
 */
public final class ConfirmationStartClickListener implements View.OnClickListener {
	public final ParentListener parentListener;

	public ConfirmationStartClickListener(ParentListener parentListener) {
		super();
		this.parentListener=parentListener;
	}

	@Override
	public final void onClick(View view) {
		ConfirmationActivity activity=parentListener.activity;
		ConfirmationViewModel confirmationViewModel=ConfirmationActivity.getViewModel(activity);
		// launchIntent is read at click time rather than when the listener is built, so the value
		// set most recently on the view model is the one started.
		activity.startActivity(confirmationViewModel.launchIntent);
	}
}
