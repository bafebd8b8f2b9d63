package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.confirmation.forms.OtpInstructionViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the OTP input layout. setState in a subclass stores mState, and the subclass picks which
 * slots become otp and otpLayout.
 */
public abstract class OtpInputBinding extends ViewDataBinding {
    public OtpInstructionViewModel mState;
    public final TextInputEditText otp;
    public final TextInputLayout otpLayout;

    public OtpInputBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText otp, TextInputLayout otpLayout) {
        super(bindingComponent, root, localFieldCount);
        this.otp = otp;
        this.otpLayout = otpLayout;
    }

    public OtpInstructionViewModel getState() {
        return mState;
    }
    public abstract void setState(OtpInstructionViewModel state);
}
