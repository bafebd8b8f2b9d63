package es.syteza.appbizum.ui.settings.profile_settings;

import android.os.Bundle;

import app.base.SessionExpiredActivity;
import app.settings.profile.options.SettingOptionHandler;
import app.settings2.SettingsScreen;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;

/**
 * Profile menu: my data, security and account management. SettingOptionHandler opens the screen of
 * the tapped row's destination.
 */
public final class SettingProfileActivity extends SessionExpiredActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The destinations are the ones SettingOptionHandler tests.
        SettingsScreen.showOptions(this, new SettingOptionHandler(this),
                new OptionSetting(getString(R.string.label_my_data), "dataAccount", 1),
                new OptionSetting(getString(R.string.settings_profile_menu_security), "security", 1),
                new OptionSetting(getString(R.string.settings_profile_menu_managementAccount), "managerAccount", 1));
        SettingsScreen.logScreenView("Mi perfil Syteza", "Mi perfil Syteza");
    }
}
