/*
 * Logs a seed user in with the password "1234" through LaunchActivity and LoginActivity, then
 * returns the intent LoginActivity starts for MainActivity. It follows the same steps as
 * LoggedIn.main, inlined, and shares only its waitFor.
 */
package es.syteza.appbizum;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.activation.LoginWebViewClient;
import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.launch.TestServer;

/** Logs a seed user in through the app (launcher, login page code, activation) and returns the MainActivity intent. */
public final class SignIn {
    public static Intent toMain(String msisdn) throws Exception {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        standin.StandInServer server = TestServer.get();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // "INIT_SCREEN" is the name() of AuthScreen.INIT_SCREEN, so this sets the same key the
        // other helpers set through the enum.
        PreferencesHolder.sharedPref.edit().putBoolean("INIT_SCREEN", true).putBoolean(AuthScreen.ONBOARDING_MULTIPLE.name(), true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        waitFor(() -> login.viewModel.authorizeUrl.getValue() != null);
        // Every user logs in with "1234"; the code comes straight from the server, so no login
        // page is loaded.
        new LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin, server.restBaseUrl() + "?code=" + server.rest.codeFor(msisdn, "1234"));
        Intent[] main = new Intent[1];
        waitFor(() -> {
            // Started intents for other activities are consumed and dropped while waiting for the
            // MainActivity one.
            Intent i = shadowOf(login).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) main[0] = i;
            return main[0] != null;
        });
        return main[0];
    }

    /**
     * Delegates to LoggedIn.waitFor: main looper pumped, 15 s deadline, fail on timeout.
     */
    public static void waitFor(BooleanSupplier cond) throws Exception {
        LoggedIn.waitFor(cond);
    }

    private SignIn() {
    }
}
