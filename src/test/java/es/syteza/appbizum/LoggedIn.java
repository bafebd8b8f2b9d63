package es.syteza.appbizum;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import java.util.function.BooleanSupplier;

import app.activation.LoginWebViewClient;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import org.robolectric.Robolectric;

/** Test helper: the launcher's password login up to the MainActivity intent, against the stand-in server. */
public final class LoggedIn {
    /** Launcher → LoginActivity (onboarding already seen), its authorize request answered. */
    public static LoginActivity loginScreen() {
        TestServer.get();
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        PreferencesHolder.sharedPref.edit().putBoolean("INIT_SCREEN", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        waitFor(() -> login.viewModel.authorizeUrl.getValue() != null);
        return login;
    }

    /** The login page's redirect with the code of these credentials; returns the MainActivity intent. */
    public static Intent main(LoginActivity login, String msisdn, String password) {
        String code = TestServer.get().rest.codeFor(msisdn, password);
        new LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin, TestServer.get().restBaseUrl() + "?code=" + code);
        Intent[] main = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(login).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) main[0] = i;
            return main[0] != null;
        });
        return main[0];
    }

    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    private LoggedIn() {
    }
}
