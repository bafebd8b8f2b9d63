package es.syteza.appbizum.ui.settings.profile_settings;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.base.SessionExpiredActivity;
import app.settings.profile.options.SettingOptionHandler;
import app.settings2.SettingsAdapter;
import app.settings2.SettingsScreen;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;

import java.util.ArrayList;

/**
 * Profile menu: my data, security and account management. SettingOptionHandler opens the screen of
 * the tapped row's destination.
 */
public final class SettingProfileActivity extends SessionExpiredActivity {
    public SettingsAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The toolbar-and-list layout of the app-info menu serves this menu as well.
        setContentView(R.layout.activity_settings_info_app);
        SettingsScreen.setUpToolbar(this);
        this.adapter = new SettingsAdapter(new SettingOptionHandler(this));
        // Insertion order is display order; the destinations are the ones SettingOptionHandler tests.
        ArrayList<OptionSetting> options = new ArrayList<>();
        options.add(new OptionSetting(getString(R.string.label_my_data), "dataAccount", 1));
        options.add(new OptionSetting(getString(R.string.settings_profile_menu_security), "security", 1));
        options.add(new OptionSetting(getString(R.string.settings_profile_menu_managementAccount), "managerAccount", 1));
        this.adapter.setOptions(options);
        SettingsScreen.setUpList((RecyclerView) findViewById(R.id.listOptionsInfoAppSettings), this.adapter);
        SettingsScreen.logScreenView("Mi perfil Syteza", "Mi perfil Syteza");
    }
}
