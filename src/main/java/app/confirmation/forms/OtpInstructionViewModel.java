/*
 * Holds only an enable flag for an OTP instruction section.
 */
package app.confirmation.forms;

import android.content.Context;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class OtpInstructionViewModel extends ViewModel {
    public boolean enabled;

    /**
     * Resolves the instruction and placeholder strings and asserts that each one is non-null. The
     * checks throw if AppSytezaBase.instance is unset, so this view model cannot be built before
     * the instance exists.
     */
    public OtpInstructionViewModel() {
        AppSytezaBase noInstance = AppSytezaBase.NO_INSTANCE;
        Context context = AppSytezaBase.instance;
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context.getString(R.string.confirmation_otp_instruction), "AppSytezaBase.context!!.g…irmation_otp_instruction)");
        Context context2 = AppSytezaBase.instance;
        Intrinsics.checkNotNull(context2);
        Intrinsics.checkNotNullExpressionValue(context2.getString(R.string.confirmation_otp_placeholder), "AppSytezaBase.context!!.g…irmation_otp_placeholder)");
    }
}
