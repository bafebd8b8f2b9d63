/*
 * Acts on an option picked in the security settings list. fingerPrint turns biometric access on or
 * off according to the switch, and changePassword opens the password change screen. Other
 * destinations do nothing, and the result is always Unit.
 */
package app.settings.profile.security;

import android.content.Intent;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.ui.settings.profile_settings.security.SetupSecurityActivity;
import es.syteza.appbizum.ui.settings.profile_settings.security.changePass.ChangePassActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handler for generic options within the item list in {@link SetupSecurityActivity}
 */
public final class SecurityOptionHandler extends Lambda<Unit> implements Function1<OptionSetting, Unit> {
    public final SetupSecurityActivity activity;

    public SecurityOptionHandler(SetupSecurityActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(OptionSetting it) {
        String _it = it.getDestination();
        // Each case value is matched against the string's hashCode and then confirmed with equals,
        // because different strings can share a hash; a null destination would throw here.
        switch (_it.hashCode()) {
            case -1405486908:
                if (_it.equals("fingerPrint")) {
                    // The switch is looked up again on every call. Its current checked state
                    // decides between enrolling a new biometric key and deactivating.
                    activity.switchAccess = activity.findViewById(R.id.switch1);
                    if (activity.switchAccess.isChecked()){
                        activity.fingerprintAuthenticator.authenticateWithGeneratedKey();
                    } else {
                        activity.fingerprintViewModel.deactivateBiometric("one");
                    }
                }
                break;
            case 931431019:
                if (_it.equals("changePassword")) {
                    activity.startActivity(new Intent(AppSytezaBase.instance, ChangePassActivity.class));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
