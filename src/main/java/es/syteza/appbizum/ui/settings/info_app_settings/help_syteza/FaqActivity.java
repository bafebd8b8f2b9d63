package es.syteza.appbizum.ui.settings.info_app_settings.help_syteza;

import android.os.Bundle;

import app.base.SessionExpiredActivity;
import app.faq.Faq;
import app.faq.FaqAdapter;
import app.faq.FaqLinkOpener;
import app.settings2.SettingsScreen;

import es.syteza.appbizum.R;

import java.util.ArrayList;

/**
 * Help screen: the questions with their answers. A question with a link opens it when tapped
 * (FaqLinkOpener).
 */
public final class FaqActivity extends SessionExpiredActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The three arrays go by position; an empty link is no link.
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        String[] links = getResources().getStringArray(R.array.faq_links);
        ArrayList<Faq> faqs = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            faqs.add(new Faq(questions[i], answers[i], links[i].isEmpty() ? null : links[i]));
        }
        FaqAdapter adapter = new FaqAdapter(new FaqLinkOpener(this));
        adapter.faqs = faqs;
        SettingsScreen.showList(this, adapter);
        SettingsScreen.logScreenView("Ayuda", "Informacion de la App");
    }
}
