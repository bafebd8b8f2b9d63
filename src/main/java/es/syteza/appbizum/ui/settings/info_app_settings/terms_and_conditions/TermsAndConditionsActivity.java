package es.syteza.appbizum.ui.settings.info_app_settings.terms_and_conditions;

import android.os.Bundle;

import app.base.SessionExpiredActivity;
import app.settings2.SettingsScreen;
import app.terms.TermsSettingHandler;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;

/**
 * The list of legal documents. TermsSettingHandler opens the viewer with the tapped row's
 * destination, which names the document.
 */
public final class TermsAndConditionsActivity extends SessionExpiredActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The destinations must be the ones ViewerTermsAndConditionsActivity knows.
        SettingsScreen.showOptions(this, new TermsSettingHandler(this),
                new OptionSetting(getString(R.string.terms_menu_conditions), "conditions", 1),
                new OptionSetting(getString(R.string.terms_menu_privacy), "privacy", 1));
        SettingsScreen.logScreenView("Terminos y condiciones", "Informacion de la App");
    }
}
