package es.syteza.appbizum.ui.settings.info_app_settings.terms_and_conditions;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.base.SessionExpiredActivity;
import app.settings2.SettingsAdapter;
import app.settings2.SettingsScreen;
import app.terms.TermsSettingHandler;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;

import java.util.ArrayList;

/**
 * The list of legal documents. TermsSettingHandler opens the viewer with the tapped row's
 * destination, which names the document.
 */
public final class TermsAndConditionsActivity extends SessionExpiredActivity {
    public SettingsAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings_info_app);
        SettingsScreen.setUpToolbar(this);
        this.adapter = new SettingsAdapter(new TermsSettingHandler(this));
        // The destinations must be the ones ViewerTermsAndConditionsActivity knows.
        ArrayList<OptionSetting> options = new ArrayList<>();
        options.add(new OptionSetting(getString(R.string.terms_menu_conditions), "conditions", 1));
        options.add(new OptionSetting(getString(R.string.terms_menu_privacy), "privacy", 1));
        this.adapter.setOptions(options);
        SettingsScreen.setUpList((RecyclerView) findViewById(R.id.listOptionsInfoAppSettings), this.adapter);
        SettingsScreen.logScreenView("Terminos y condiciones", "Informacion de la App");
    }
}
