package app.confirmation;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;

/**
 * [TextWatcher] for the OTP input of [ConfirmationActivity].
 */
public final class OtpTextWatcher implements TextWatcher {
	public final ConfirmationActivity activity;
	public final MaterialButton button;

	public OtpTextWatcher(ConfirmationActivity activity, MaterialButton button) {
		this.activity=activity;
		this.button=button;
	}

	/**
	 * Runs after every edit, including ones made by code; a null or empty Editable leaves the
	 * button disabled.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		//enable the button only when there is some text
		button.setEnabled(!(s==null||s.length()==0));

		//when we start typing, clear a shown error
		TextInputLayout otp_layout=(TextInputLayout) activity.findCachedView(R.id.otp_layout);
		if (otp_layout.isErrorEnabled()) {
			TextInputLayout otp_layout2=(TextInputLayout) activity.findCachedView(R.id.otp_layout);
			// Passing null removes the error message from the layout.
			otp_layout2.setError(null);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//do nothing.
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//do nothing.
	}
}
