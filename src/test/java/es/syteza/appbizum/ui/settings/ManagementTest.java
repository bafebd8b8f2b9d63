/*
 * accept() registers a user on the test server and signs in with it. It sets the FINGERPRINT
 * preference, opens ManagementAccountSyteza and taps a button, cancels the dialog once, then taps
 * again and accepts. change() then checks the local wipe, the device count on the server and the
 * ResultActivity text chosen by the "mensaje" extra. The deactivate and unsubscribe tests differ
 * in whether the user still exists on the server afterwards. expiredSessionRestarts unregisters
 * the user just before accepting, then checks that local data is kept and that the snackbar action
 * restarts at the launcher.
 */
package es.syteza.appbizum.ui.settings;

import static es.syteza.appbizum.LoggedIn.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;
import es.syteza.appbizum.ui.settings.profile_settings.management_app.ManagementAccountSyteza;
import standin.RestApi;

/** Deactivate the account and unsubscribe, each after the dialog's accept. */
@RunWith(RobolectricTestRunner.class)
public class ManagementTest {
    /**
     * Set by accept() and read by change() to count the user's devices.
     */
    RestApi.User user;

    /** Logs in, opens the screen, taps the button, cancels once then accepts. */
    private ManagementAccountSyteza accept(String msisdn, int button, boolean sessionGone) throws Exception {
        user = es.syteza.appbizum.ui.launch.TestServer.get().rest.addUser(msisdn, "Ines", "pw");
        LoggedIn.main(msisdn, "pw");
        // Signing in registers exactly one device for the user.
        assertEquals(1, LoggedIn.server.rest.devicesOf(user.id));
        // commit() writes synchronously, so the flag is true before the screen opens.
        PreferencesHolder.sharedPref.edit().putBoolean("FINGERPRINT", true).commit();
        ManagementAccountSyteza a = Robolectric.buildActivity(ManagementAccountSyteza.class).setup().get();
        a.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        a.findViewById(button).performClick();
        // Set after sign-in, so logging in always succeeds; only for sessionGone does the server
        // then see the user as unregistered.
        user.registered = !sessionGone;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return a;
    }

    /** The change done: local data cleared, the device gone, the result screen's text; returns its intent. */
    private Intent change(String msisdn, int button) throws Exception {
        ManagementAccountSyteza a = accept(msisdn, button, false);
        Intent result = next(a, ResultActivity.class);
        // The default is true, so this passes only if false is stored.
        assertFalse(PreferencesHolder.sharedPref.getBoolean("FINGERPRINT", true));
        assertNull(a.viewModel.getSecureValue("cer"));
        assertNull(a.viewModel.getSecureValue("token"));
        // The server no longer lists any device for the user.
        assertEquals(0, LoggedIn.server.rest.devicesOf(user.id));
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        String text = ((TextView) shown.findViewById(R.id.labelMensaje)).getText().toString();
        // "12" selects the deactivate text; any other code selects the unsubscribe text.
        assertEquals(shown.getString("12".equals(result.getStringExtra("mensaje")) ? R.string.result_ok_desactivateUser : R.string.result_ok_unsubscribeUser), text);
        return result;
    }

    @Test
    public void deactivate() throws Exception {
        assertEquals("12", change("+34611000004", R.id.button_deactivate).getStringExtra("mensaje"));
        // A deactivated user still exists on the server; an unsubscribed one does not.
        assertNotNull(LoggedIn.server.rest.userByMsisdn("+34611000004"));
    }

    @Test
    public void unsubscribe() throws Exception {
        assertEquals("13", change("+34611000005", R.id.button_unsubscribe).getStringExtra("mensaje"));
        assertNull(LoggedIn.server.rest.userByMsisdn("+34611000005"));
    }

    /** A rejected session (403) leaves local data, shows the session error; its action restarts at the launcher. */
    @Test
    public void expiredSessionRestarts() throws Exception {
        ManagementAccountSyteza a = accept("+34611000006", R.id.button_deactivate, true);
        // The error arrives asynchronously, so it is polled.
        waitFor(() -> a.viewModel.errorMessage.getValue() != null);
        assertEquals(R.string.error_sesion, (int) a.viewModel.errorMessage.getValue());
        assertNotNull(a.viewModel.getSnackbar());
        // The default is false here, so this passes only if the stored true survived.
        assertTrue(PreferencesHolder.sharedPref.getBoolean("FINGERPRINT", false));
        assertNotNull(a.viewModel.getSecureValue("cer"));
        assertNotNull(withText(a, a.getString(R.string.error_sesion)));
        a.viewModel.getSnackbar().getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent restart = next(a, es.syteza.appbizum.ui.launch.LaunchActivity.class);
        // The flags must be exactly NEW_TASK and CLEAR_TASK, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
