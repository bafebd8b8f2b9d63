/*
 * Follows a confirmed 12,5 send to the result screen and back. An accepted send shows the ok text.
 * The activity button reopens MainActivity on the activity tab, and the home button opens a
 * MainActivity whose contact list now starts with a suggested section holding the contact just
 * paid. Confirming the same screen again gets code "03", its ko text, and an activity button that
 * reopens ConfirmationActivity with the same operation.
 */
package es.syteza.appbizum.main;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import app.contacts.MainFragment;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.R;
import es.syteza.appbizum.Session;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;
import es.syteza.appbizum.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The result screen: ok text, the contact's counter (suggested on the home tab), activity tab; a failed confirmation's ko text and retry. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    @Test
    public void okCountsTheContactAndKoRetries() throws Exception {
        Intent toMain = Session.login();
        PreferencesHolder.sharedPref.edit().putBoolean("ONBOARDING_MULTIPLE", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The first main activity must finish loading contacts before the send, so the later
        // reload shows the effect of the payment.
        Session.waitFor(() -> home(main) != null && home(main).contactAdapter != null && home(main).contactAdapter.getItemCount() > 0);
        Intent toConfirm = SendRequestTest.sent("12,5", ConfirmationActivity.class, SendRequestTest.contact("Luis", "+34600000002"));
        ConfirmationActivity c = Robolectric.buildActivity(ConfirmationActivity.class, toConfirm).setup().get();
        // The confirmation uses the OTP the server expects, so this first attempt succeeds.
        c.otpEditText.setText(Session.server.rest.otp);
        c.findViewById(R.id.button_continuar).performClick();
        Intent ok = Session.next(c, ResultActivity.class);
        // A 1000 ms entry is registered for the raw resource's URI, so a MediaPlayer given that
        // URI can be prepared under Robolectric. It is added before the result screen is built.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + c.getPackageName() + "/" + R.raw.silbido), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ResultActivity r = Robolectric.buildActivity(ResultActivity.class, ok).setup().get();
        assertEquals(r.getString(R.string.result_ok_send_s), ((TextView) r.findViewById(R.id.labelMensaje)).getText().toString());
        r.findViewById(R.id.button_activity).performClick();
        // On success, the activity button opens MainActivity with navigationItem set to the
        // activity tab.
        assertEquals(R.id.navigation_actividad, Session.next(r, MainActivity.class).getIntExtra("navigationItem", 0));
        r.findViewById(R.id.button_goToHome).performClick();
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class, Session.next(r, MainActivity.class)).setup().get();
        Session.waitFor(() -> home(main2) != null && home(main2).contactAdapter != null && home(main2).contactAdapter.getItemCount() > 0);
        // The paid contact now appears under the suggest header ahead of the registered section
        // and no longer appears among the registered contacts.
        assertEquals("[" + r.getString(R.string.main_header_suggest) + ", Luis, " + r.getString(R.string.main_header_syteza) + ", Ana, Marta, , Pedro]",
                ContactPickerTest.names(home(main2).contactAdapter.items));

        // A second press on the already confirmed screen resubmits the same operation. The server
        // answers "03".
        c.findViewById(R.id.button_continuar).performClick();
        Intent ko = Session.next(c, ResultActivity.class);
        assertEquals("03", ko.getStringExtra("mensaje"));
        ResultActivity r2 = Robolectric.buildActivity(ResultActivity.class, ko).setup().get();
        assertEquals(r2.getString(R.string.result_ko_03), ((TextView) r2.findViewById(R.id.labelMensaje)).getText().toString());
        // On this failure, the activity button opens ConfirmationActivity again. Its
        // "listOperation" is equal to the one first passed to confirmation.
        r2.findViewById(R.id.button_activity).performClick();
        Intent retry = Session.next(r2, ConfirmationActivity.class);
        assertEquals(toConfirm.getParcelableExtra("listOperation"), retry.getParcelableExtra("listOperation"));
    }

    /**
     * Casts the container's fragment, so it throws ClassCastException when another tab is showing
     * and returns null when the container is empty.
     */
    static MainFragment home(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
