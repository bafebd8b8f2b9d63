/*
 * Runs a full first login and a later biometric login against the StandInServer. The launcher
 * routes to LoginActivity; the test hands LoginWebViewClient the redirect URL carrying a code the
 * server issued, waits until the login screen starts MainActivity and checks the secure values it
 * stored. It then enrols biometrics directly through FingerprintViewModel, sets the preference and
 * reports biometrics as usable. A second launch must then route to FingerprintActivity, sign the
 * server's challenge with the stored biometric key and reach MainActivity again.
 */
package es.syteza.appbizum.ui.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import app.activation.LoginWebViewClient;
import es.syteza.appbizum.LoggedIn;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Password login through the web page's code (token, JWT, activation, configuration, then
 * MainActivity), biometric enrolment, and biometric login from the launcher, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Shared by the tests in the class; TestServer.get returns the same instance across the run.
     */
    static StandInServer server;

    @BeforeClass
    public static void up() {
        server = TestServer.get();
    }

    /**
     * Delegates to LoggedIn.waitFor, the same wait the other login tests use.
     */
    static void waitFor(BooleanSupplier cond) throws Exception {
        LoggedIn.waitFor(cond);
    }

    @Test
    public void launchLoginActivateConfigure() throws Exception {
        // A fixed ANDROID_ID gives the device a stable identifier for this run.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // Marks first-run onboarding as seen so LoginActivity does not divert to it; StartTest
        // covers the route taken while the flag is false.
        PreferencesHolder.sharedPref.edit().putBoolean("INIT_SCREEN", true).commit();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The authorize URL shows the login page is ready, so the code is submitted only after it
        // appears.
        waitFor(() -> login.viewModel.authorizeUrl.getValue() != null);
        // Creates a registered user and asks the server for a code bound to its number and
        // password, as the web page would produce.
        server.rest.addUser("611223399", "Ana", "pw").registered = true;
        String code = server.rest.codeFor("611223399", "pw");
        // A true result means the client consumed the redirect itself instead of letting the
        // WebView load it.
        assertTrue(new LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin, server.restBaseUrl() + "?code=" + code));
        final Intent[] main = new Intent[1];
        // Fails at once with the message if the view model reports an error; otherwise drains
        // started intents until one targets MainActivity, since others may start before it.
        waitFor(() -> {
            Integer err = login.viewModel.errorMessage.getValue();
            if (err != null) throw new AssertionError("error " + login.getString(err));
            Intent i = shadowOf(login).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) { main[0] = i; return true; }
            return false;
        });
        // Certificate, device id, user token and csb value must all be stored by the time
        // MainActivity starts.
        assertNotNull(login.viewModel.getSecureValue("cer"));
        assertNotNull(login.viewModel.getSecureValue("deviceID"));
        assertNotNull(login.viewModel.getSecureValue("userToken"));
        assertNotNull(login.viewModel.getSecureValue("csbValue"));

        // biometric enrolment, as the security settings do after the prompt unlocks the new key
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        app.fingerprint2.FingerprintViewModel vm = new androidx.lifecycle.ViewModelProvider(login).get(app.fingerprint2.FingerprintViewModel.class);
        // The key pair created here is the one read back from AndroidKeyStore by alias before the
        // biometric login.
        java.security.KeyPair kp = new app.keystore.KeyManager().generateKeyPair(ctx, true);
        java.security.Signature sig = java.security.Signature.getInstance("SHA256withECDSA");
        sig.initSign(kp.getPrivate());
        // Activation signs with the new key, and the certificate in its response is stored as
        // cerBio.
        vm.sendActivation(ctx, sig, kp, app.enums.ValidationType.BIOMETRIC);
        waitFor(() -> { Integer e = vm.errorMessage.getValue(); if (e != null) throw new AssertionError("bio act " + ctx.getString(e)); return vm.activationResponse.getValue() != null; });
        vm.insertParameter(new app.data.entity.ParametersEntity("cerBio", vm.activationResponse.getValue().getCertificate()));
        PreferencesHolder.sharedPref.edit().putBoolean("FINGERPRINT", true).commit();
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(ctx.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);

        // With FINGERPRINT set and biometrics usable, the launcher now routes to
        // FingerprintActivity instead of login.
        LaunchActivity launch2 = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next2 = shadowOf(launch2).getNextStartedActivity();
        assertEquals(es.syteza.appbizum.ui.login.fingerprint.FingerprintActivity.class.getName(), next2.getComponent().getClassName());
        es.syteza.appbizum.ui.login.fingerprint.FingerprintActivity fa = Robolectric.buildActivity(es.syteza.appbizum.ui.login.fingerprint.FingerprintActivity.class, next2).setup().get();
        // The challenge arrives asynchronously from the server and must exist before onSuccess
        // signs it.
        waitFor(() -> fa.challenge != null);
        java.security.KeyStore ks = java.security.KeyStore.getInstance("AndroidKeyStore"); ks.load(null);
        java.security.Signature s2 = java.security.Signature.getInstance("SHA256withECDSA");
        s2.initSign(((java.security.KeyStore.PrivateKeyEntry) ks.getEntry("claveMDBio", null)).getPrivateKey());
        // The prompt is bypassed: the helper gets a signature initialised with the stored private
        // key and onSuccess runs as if the user had authenticated.
        fa.biometricHelper.signature = s2;
        fa.onSuccess();
        waitFor(() -> {
            Integer err = fa.fingerprintViewModel.errorMessage.getValue();
            if (err != null) throw new AssertionError("bio error " + fa.getString(err));
            Intent i = shadowOf(fa).getNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        // The welcome text uses the name the user was registered with.
        assertEquals("Hola, Ana", ((app.databinding.FingerprintLoginBinding) fa.binding).welcomeText.getText().toString());
        assertTrue(fa.isFinishing());
    }
}
