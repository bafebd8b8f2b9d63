/*
 * Turns a tapped main-settings option into navigation. invoke reads the option's destination
 * string and, for "profile" or "infoApp", starts the matching activity from the stored fragment's
 * context; any other destination does nothing. It is a one-argument Kotlin function object, which
 * is why the constructor passes arity 1 to Lambda and invoke returns Unit.INSTANCE.
 */
package app.settings;

import android.content.Intent;

import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.ui.settings.info_app_settings.SettingsInfoAppActivity;
import es.syteza.appbizum.ui.settings.profile_settings.SettingProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionClickHandler extends Lambda<Unit> implements Function1<OptionSetting, Unit> {

    public final SettingsFragment settingsFragment;

    @Override
    public Unit invoke(final OptionSetting optionSetting) {


        Intrinsics.checkNotNullParameter(optionSetting, "it");

        // Intrinsics.areEqual accepts null, so a null destination matches neither branch instead
        // of throwing.
        if (Intrinsics.areEqual(optionSetting.getDestination(), "profile")) {
            Intent intent = new Intent(settingsFragment.getContext(), SettingProfileActivity.class);
            settingsFragment.startActivity(intent);
        }  else if (Intrinsics.areEqual(optionSetting.getDestination(), "infoApp")) {
            Intent intent = new Intent(settingsFragment.getContext(), SettingsInfoAppActivity.class);
            settingsFragment.startActivity(intent);

        }

        return Unit.INSTANCE;
    }

    public OptionClickHandler(SettingsFragment settingsFragment) {
        super(1);
        this.settingsFragment = settingsFragment;
    }
}
