/*
 * Tests turning biometric access on and off from the security screen, and changing the password
 * through the web page that screen opens. A shared helper registers and logs in a new user, makes
 * the device report biometrics as available, turns the switch on and completes the prompt by hand.
 * It keeps the user in a field for later checks. The password test posts the page's form twice,
 * first empty and then with a new password. It then checks the result screen and that biometric
 * access ended up off both in preferences and on the server.
 */
package es.syteza.appbizum.ui.settings;

import static es.syteza.appbizum.LoggedIn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Signature;

import app.settings.profile.security.changepass.ChangePassWebViewClient;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;
import es.syteza.appbizum.ui.settings.profile_settings.security.SetupSecurityActivity;
import es.syteza.appbizum.ui.settings.profile_settings.security.changePass.ChangePassActivity;
import standin.RestApi;

/** Biometric access on and off from the security screen; change password through its page. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * Set by the helper, so each test can check the server-side password and biometric flag of the
     * user it created.
     */
    RestApi.User user;

    /** Logs in, opens the security screen and turns the switch on; the prompt's success is the test's call. */
    private SetupSecurityActivity biometricOn(String msisdn) throws Exception {
        user = es.syteza.appbizum.ui.launch.TestServer.get().rest.addUser(msisdn, "Eva", "pw");
        LoggedIn.main(msisdn, "pw");
        Context ctx = ApplicationProvider.getApplicationContext();
        ((ShadowBiometricManager) Shadow.extract(ctx.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        SetupSecurityActivity a = Robolectric.buildActivity(SetupSecurityActivity.class).setup().get();
        withText(a, "Acceso con huella");
        a.findViewById(R.id.switch1).performClick();
        // No real prompt runs, so the test initialises a SHA256withECDSA signature with the
        // authenticator's own private key and sets it before calling onSuccess, giving that
        // callback something to sign with.
        Signature sig = Signature.getInstance("SHA256withECDSA");
        sig.initSign(a.fingerprintAuthenticator.keyPair.getPrivate());
        a.fingerprintAuthenticator.signature = sig;
        a.onSuccess();
        // Enabling completes asynchronously. The preference flag is the sign that it finished, and
        // only then are the stored certificate and the server flag checked.
        waitFor(() -> PreferencesHolder.sharedPref.getBoolean("FINGERPRINT", false));
        assertNotNull(a.fingerprintViewModel.getSecureValue("cerBio"));
        assertTrue(LoggedIn.server.rest.userBioOn(user.id));
        return a;
    }

    @Test
    public void biometricOnOff() throws Exception {
        SetupSecurityActivity a = biometricOn("+34611000002");
        // A second click on the same switch turns access off. The view model's message is awaited
        // as the sign that the request has returned.
        a.findViewById(R.id.switch1).performClick();
        waitFor(() -> a.fingerprintViewModel.messageLiveData.getValue() != null);
        assertFalse(PreferencesHolder.sharedPref.getBoolean("FINGERPRINT", true));
        assertFalse(LoggedIn.server.rest.userBioOn(user.id));
    }

    @Test
    public void changePassword() throws Exception {
        SetupSecurityActivity security = biometricOn("+34611000003");
        clickRow(security, "Cambiar contraseña");
        // The started intent is replayed into a real activity, so its view model loads the
        // change-password page URL.
        ChangePassActivity a = Robolectric.buildActivity(ChangePassActivity.class, next(security, ChangePassActivity.class)).setup().get();
        waitFor(() -> a.viewModel.urlResult.getValue() != null);
        ChangePassWebViewClient client = new ChangePassWebViewClient(a);
        // Hands the redirect from an empty-password submit to the web view client, as if the page
        // had navigated. This path must show a snackbar and start no screen.
        client.shouldOverrideUrlLoading(a.binding.webviewLogin, submit(a.viewModel.urlResult.getValue(), ""));
        assertTrue(a.snackbar.isShown());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Cleared so that the wait below sees the URL the snackbar's retry loads, not the one
        // already there.
        a.viewModel.urlResult.setValue(null);
        a.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> a.viewModel.urlResult.getValue() != null);
        client.shouldOverrideUrlLoading(a.binding.webviewLogin, submit(a.viewModel.urlResult.getValue(), "nueva"));
        // By this point the server user holds the posted password.
        assertEquals("nueva", user.password);
        // The client turns the second redirect into a start of the result screen; the intent built
        // here is reused to open that screen at the end.
        Intent result = next(a, ResultActivity.class);
        assertEquals("11", result.getStringExtra("mensaje"));
        // Biometric access is switched off on the server after the change asynchronously, so the
        // flag is polled rather than asserted once.
        waitFor(() -> !LoggedIn.server.rest.userBioOn(user.id));
        assertFalse(PreferencesHolder.sharedPref.getBoolean("FINGERPRINT", true));
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals(shown.getString(R.string.result_ok_changePass), ((TextView) shown.findViewById(R.id.labelMensaje)).getText().toString());
    }

    /** Sends the change-password page's form as the browser does; returns where it redirects to. */
    private static String submit(String page, String password) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the Location header that the web view client must
        // interpret can be returned.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("password=" + password).getBytes("UTF-8"));
        // Reading a header waits for the response. The value is null when the response carries no
        // Location.
        String location = post.getHeaderField("Location");
        post.disconnect();
        return location;
    }
}
