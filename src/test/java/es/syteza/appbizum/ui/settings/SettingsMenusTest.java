/*
 * Walks the settings menus: the settings tab of the main screen, the profile and app-info menus,
 * and the about, contact, help and terms screens. Two helpers do most of the work. tapped clicks a
 * row by its text and reports which activity class was started, or the action for an intent
 * without a component. open checks that an intent targets the expected class before building that
 * activity from it. Each screen after a menu is built from the very intent the menu started, so
 * extras such as the terms destination reach it as they would in the app.
 */
package es.syteza.appbizum.ui.settings;

import static es.syteza.appbizum.LoggedIn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.SettingsInfoAppActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.about_syteza.AboutSytezaActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.contact_with_syteza.ContactWithSyteza;
import es.syteza.appbizum.ui.settings.info_app_settings.help_syteza.FaqActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.terms_and_conditions.TermsAndConditionsActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.terms_and_conditions.viewer_terms_and_conditions.ViewerTermsAndConditionsActivity;
import es.syteza.appbizum.ui.settings.profile_settings.SettingProfileActivity;
import es.syteza.appbizum.ui.settings.profile_settings.management_app.ManagementAccountSyteza;
import es.syteza.appbizum.ui.settings.profile_settings.my_data.MyDataSytezaActivity;
import es.syteza.appbizum.ui.settings.profile_settings.security.SetupSecurityActivity;

import java.util.ArrayList;

/** The settings menus and the info screens they open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenusTest {

    /**
     * Fails fast when the menu started a different screen, instead of building the wrong activity.
     * An intent with no component makes getComponent() return null, and this line then throws
     * NullPointerException.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent from) {
        assertEquals(cls.getName(), from.getComponent().getClassName());
        return Robolectric.buildActivity(cls, from).setup().get();
    }

    /**
     * Returns the target class name, or the intent's action when it has no component, as with the
     * share chooser.
     */
    private static String tapped(Activity a, String row) {
        clickRow(a, row);
        // If the click started nothing, this is null and the next line throws
        // NullPointerException.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void settingsTab() throws Exception {
        // LoggedIn.main logs the user in and returns the intent the main screen is built from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, LoggedIn.main("+34600000001", "1234")).setup().get();
        main.findViewById(R.id.navigation_ajustes).performClick();
        // The settings tab fills in after the click, so its rows are awaited before any tapping.
        waitFor(() -> withText(main, "Perfil") != null);
        assertEquals(SettingProfileActivity.class.getName(), tapped(main, "Perfil"));
        assertEquals(SettingsInfoAppActivity.class.getName(), tapped(main, "Información"));
        // Exit must start the launch screen on a cleared task, which the exact flag check below
        // confirms.
        main.findViewById(R.id.exit).performClick();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), exit.getComponent().getClassName());
        // The check uses equality rather than a bit mask, so no other flag may be set on the
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());
    }

    @Test
    public void profileMenu() {
        SettingProfileActivity a = Robolectric.buildActivity(SettingProfileActivity.class).setup().get();
        assertEquals(MyDataSytezaActivity.class.getName(), tapped(a, "Mis datos"));
        assertEquals(SetupSecurityActivity.class.getName(), tapped(a, "Seguridad"));
        assertEquals(ManagementAccountSyteza.class.getName(), tapped(a, "Gestión de la cuenta"));
    }

    @Test
    public void infoAppMenuAboutContact() {
        SettingsInfoAppActivity a = Robolectric.buildActivity(SettingsInfoAppActivity.class).setup().get();
        assertNotNull(withText(a, "2.0"));
        // Sharing goes through a chooser intent, which has no component, so tapped returns its
        // action.
        assertEquals(Intent.ACTION_CHOOSER, tapped(a, "Compartir aplicación"));
        clickRow(a, "Acerca de Syteza");
        AboutSytezaActivity about = open(AboutSytezaActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals(about.getString(R.string.label_about), ((TextView) about.findViewById(R.id.descriptionAboutSyteza)).getText().toString());
        ArrayList<View> up = new ArrayList<>();
        // The up arrow is found through AppCompat's up-navigation content description rather than
        // by an id.
        about.findViewById(R.id.toolbar).findViewsWithText(up, about.getString(R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(up.get(0).isShown());
        up.get(0).performClick();
        // Pressing up must finish the about screen rather than start another one.
        assertTrue(about.isFinishing());
        // The menu activity is still running, so the same instance serves the next row and its
        // next started intent.
        clickRow(a, "Contacto");
        ContactWithSyteza contact = open(ContactWithSyteza.class, shadowOf(a).getNextStartedActivity());
        assertTrue(((TextView) contact.findViewById(R.id.contact_body)).getText().length() > 0);
    }

    @Test
    public void faq() {
        SettingsInfoAppActivity a = Robolectric.buildActivity(SettingsInfoAppActivity.class).setup().get();
        clickRow(a, "Ayuda");
        FaqActivity faq = open(FaqActivity.class, shadowOf(a).getNextStartedActivity());
        assertNotNull(withText(faq, "¿Cómo pido dinero?"));
    }

    @Test
    public void termsListAndViewer() {
        SettingsInfoAppActivity a = Robolectric.buildActivity(SettingsInfoAppActivity.class).setup().get();
        clickRow(a, "Términos y condiciones");
        TermsAndConditionsActivity terms = open(TermsAndConditionsActivity.class, shadowOf(a).getNextStartedActivity());
        clickRow(terms, "Política de privacidad");
        Intent toViewer = shadowOf(terms).getNextStartedActivity();
        // The terms list passes the document to show through the destination extra. The viewer
        // built from that intent must then display the privacy text.
        assertEquals("privacy", toViewer.getStringExtra("destination"));
        ViewerTermsAndConditionsActivity viewer = open(ViewerTermsAndConditionsActivity.class, toViewer);
        assertTrue(((TextView) viewer.findViewById(R.id.terms_text)).getText().toString().startsWith("Tus datos se tratan"));
    }
}
