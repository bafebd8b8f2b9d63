/*
 * Enrols biometric login for a signed-in user, then checks the two ways out of
 * FingerprintActivity. With biometrics usable, error code 7 shows an alert whose negative button
 * opens LoginActivity and finishes the screen, while code 5 shows nothing. With biometrics
 * reported unusable, the screen opens LoginActivity at once and clears both the FINGERPRINT
 * preference and the server's biometric flag for the device.
 */
package es.syteza.appbizum.ui.login.fingerprint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import app.fingerprint2.FingerprintViewModel;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.Signature;

/** Biometric login's fallbacks: lockout offers password login; without usable biometrics the access is switched off and login opens. */
@RunWith(RobolectricTestRunner.class)
public class BiometricFallbackTest {
    /**
     * Builds the activity the launcher starts as a FingerprintActivity; with FINGERPRINT set, both
     * cases route there.
     */
    static FingerprintActivity fromLauncher() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return Robolectric.buildActivity(FingerprintActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
    }

    @Test
    public void biometricFallsBackToPasswordLogin() throws Exception {
        LoginActivity login = LoggedIn.loginScreen();
        // A full password login first stores the device id and tokens the biometric activation
        // needs.
        LoggedIn.main(login, "+34600000002", "1234");
        Context ctx = ApplicationProvider.getApplicationContext();
        FingerprintViewModel vm = new ViewModelProvider(login).get(FingerprintViewModel.class);
        KeyPair kp = new app.keystore.KeyManager().generateKeyPair(ctx, true);
        Signature sig = Signature.getInstance("SHA256withECDSA");
        sig.initSign(kp.getPrivate());
        vm.sendActivation(ctx, sig, kp, app.enums.ValidationType.BIOMETRIC);
        LoggedIn.waitFor(() -> vm.activationResponse.getValue() != null);
        vm.insertParameter(new app.data.entity.ParametersEntity("cerBio", vm.activationResponse.getValue().getCertificate()));
        PreferencesHolder.sharedPref.edit().putBoolean("FINGERPRINT", true).commit();
        String device = vm.getSecureValue("deviceID");
        // The server must now record biometric access as on for this device, the state the last
        // step expects to be switched off.
        assertTrue(TestServer.get().rest.bioOn(device));
        ShadowBiometricManager bio = Shadow.extract(ctx.getSystemService(BiometricManager.class));

        // lockout (7) offers password login; other codes show nothing
        bio.setCanAuthenticate(true);
        FingerprintActivity fa = fromLauncher();
        fa.onError(5);
        // Code 5 must not produce any dialog.
        assertNull(ShadowDialog.getLatestDialog());
        fa.onError(7);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(fa.getString(es.syteza.appbizum.R.string.fingerprint_alert_body), ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the click handler and the start it posts run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(fa).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fa.isFinishing());

        // biometrics no longer usable: this device's biometric access is switched off, then password login
        bio.setCanAuthenticate(false);
        FingerprintActivity off = fromLauncher();
        Intent next = shadowOf(off).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(off.isFinishing());
        // The default is true, so the assert passes only if the flag was written as false.
        assertFalse(PreferencesHolder.sharedPref.getBoolean("FINGERPRINT", true));
        // Switching off on the server happens asynchronously, so it is polled.
        LoggedIn.waitFor(() -> !TestServer.get().rest.bioOn(device));
    }
}
