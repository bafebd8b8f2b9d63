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

/** Job 36: deactivate the account and unsubscribe, each after the dialog's accept. */
@RunWith(RobolectricTestRunner.class)
public class ManagementTest {
    RestApi.User user;

    /** Logs in, taps the button, cancels once then accepts; returns the result screen's intent. */
    private Intent change(String msisdn, int button) throws Exception {
        user = es.syteza.appbizum.ui.launch.TestServer.get().rest.addUser(msisdn, "Ines", "pw");
        LoggedIn.main(msisdn, "pw");
        assertEquals(1, LoggedIn.server.rest.devicesOf(user.id));
        PreferencesHolder.sharedPref.edit().putBoolean("FINGERPRINT", true).commit();
        ManagementAccountSyteza a = Robolectric.buildActivity(ManagementAccountSyteza.class).setup().get();
        a.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        a.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent result = next(a, ResultActivity.class);
        assertFalse(PreferencesHolder.sharedPref.getBoolean("FINGERPRINT", true));
        assertNull(a.viewModel.getSecureValue("cer"));
        assertNull(a.viewModel.getSecureValue("token"));
        assertEquals(0, LoggedIn.server.rest.devicesOf(user.id));
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        String text = ((TextView) shown.findViewById(R.id.labelMensaje)).getText().toString();
        assertEquals(shown.getString("12".equals(result.getStringExtra("mensaje")) ? R.string.result_ok_desactivateUser : R.string.result_ok_unsubscribeUser), text);
        return result;
    }

    @Test
    public void deactivate() throws Exception {
        assertEquals("12", change("+34611000004", R.id.button_deactivate).getStringExtra("mensaje"));
        assertNotNull(LoggedIn.server.rest.userByMsisdn("+34611000004"));
    }

    @Test
    public void unsubscribe() throws Exception {
        assertEquals("13", change("+34611000005", R.id.button_unsubscribe).getStringExtra("mensaje"));
        assertNull(LoggedIn.server.rest.userByMsisdn("+34611000005"));
    }
}
