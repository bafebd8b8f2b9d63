/*
 * When the OTP field gains focus, it sets the hint of the OTP TextInputLayout, reached through the
 * activity's binding, to the confirmation_otp_instruction text; losing focus changes nothing, so
 * the hint stays as it is.
 */
package app.confirmation;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding.BaseGroupDetailBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;

public final class OtpFocusListener implements View.OnFocusChangeListener {

	public final ConfirmationActivity activity;

	public OtpFocusListener(ConfirmationActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			BaseGroupDetailBinding baseGroupDetailBinding=activity.binding;
			TextInputLayout textInputLayout=baseGroupDetailBinding.confirmationOtpID.otpLayout;
			textInputLayout.setHint(activity.getString(R.string.confirmation_otp_instruction));
		}
	}
}
