/*
 * Reads the "destination" extra and picks the privacy text for "privacy" and the conditions text
 * for any other value. It renders that string resource as HTML in terms_text with tappable links,
 * then logs the screen view under the destination.
 */
package es.syteza.appbizum.ui.settings.info_app_settings.terms_and_conditions.viewer_terms_and_conditions;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.base.SessionExpiredActivity;
import app.settings2.SettingsScreen;

import es.syteza.appbizum.R;

/**
 * Shows the legal document named by the "destination" extra, as HTML with tappable links.
 */
public final class ViewerTermsAndConditionsActivity extends SessionExpiredActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_viewer_terms_and_conditions);
        SettingsScreen.setUpToolbar(this);
        String destination = getIntent().getStringExtra("destination");
        // The destinations are the ones TermsAndConditionsActivity lists.
        int textId = "privacy".equals(destination) ? R.string.terms_privacy_text : R.string.terms_conditions_text;
        TextView textView = (TextView) findViewById(R.id.terms_text);
        textView.setText(Html.fromHtml(getString(textId)));
        // Without LinkMovementMethod, the link spans would be drawn but would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A missing extra leaves destination null here, while the conditions text is the one
        // shown.
        SettingsScreen.logScreenView(destination, "Terminos y condiciones");
    }
}
