package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.confirmation.forms.OtpInstructionViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the OTP input layout. setState in a subclass stores state, and the subclass picks which
 * slots become otpEditText and inputLayout.
 */
public abstract class OtpInputBinding extends ViewDataBinding {
    public OtpInstructionViewModel state;
    public final TextInputEditText otpEditText;
    public final TextInputLayout inputLayout;

    public OtpInputBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText otpEditText, TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.otpEditText = otpEditText;
        this.inputLayout = inputLayout;
    }
    public abstract void setState(OtpInstructionViewModel state);
}
