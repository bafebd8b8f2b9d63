/*
 * Logs a user in under Robolectric and provides helpers for laying out, finding and tapping views.
 * Both main(msisdn, password) and loginScreen build LaunchActivity, take the intent it started,
 * build LoginActivity from that intent, and wait until its view model holds an authorize URL. The
 * two-argument main then passes the login web view client a redirect carrying the code the server
 * issues for the credentials. It waits for the intent for MainActivity. Every wait goes through
 * waitFor, which pumps the main looper until a condition holds or 15 seconds pass.
 */
package es.syteza.appbizum;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import app.activation.LoginWebViewClient;
import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import standin.StandInServer;

/** Logs a user in from the launcher against the stand-in server, as the login tests do. */
public final class LoggedIn {
    /**
     * Set by main(String, String) and loginScreen from TestServer.get(); the overload taking a
     * LoginActivity does not touch it, and it stays null until one of the two setters runs.
     */
    public static StandInServer server;

    /** The MainActivity intent the login starts; "what's new" already seen. */
    public static Intent main(String msisdn, String password) throws Exception {
        server = TestServer.get();
        android.content.Context ctx = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // The fixed ANDROID_ID is written before LaunchActivity is built, so it is in place
        // whenever the app reads it.
        android.provider.Settings.Secure.putString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // commit() writes synchronously, so both flags are stored before LoginActivity is built
        // from the intent LaunchActivity already started.
        PreferencesHolder.sharedPref.edit().putBoolean(AuthScreen.INIT_SCREEN.name(), true)
                .putBoolean(AuthScreen.ONBOARDING_MULTIPLE.name(), true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        // authorizeUrl is filled asynchronously, so waiting for it ensures the authorize step has
        // finished before the redirect below is handed in.
        waitFor(() -> login.viewModel.authorizeUrl.getValue() != null);
        String code = server.rest.codeFor(msisdn, password);
        // The login page is never loaded; the redirect it would produce, the server's REST base
        // URL plus ?code= and the issued code, goes straight to shouldOverrideUrlLoading.
        new LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin, server.restBaseUrl() + "?code=" + code);
        // An error message from the view model fails at once with its resource text, instead of
        // running into the 15 s timeout; peek leaves the started intent queued so next can still
        // read it.
        waitFor(() -> {
            Integer err = login.viewModel.errorMessage.getValue();
            if (err != null) throw new AssertionError("login: " + login.getString(err));
            return shadowOf(login).peekNextStartedActivity() != null;
        });
        return next(login, MainActivity.class);
    }

    /** Launcher → LoginActivity (onboarding already seen), its authorize request answered. */
    public static LoginActivity loginScreen() throws Exception {
        server = TestServer.get();
        android.provider.Settings.Secure.putString(androidx.test.core.app.ApplicationProvider.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        PreferencesHolder.sharedPref.edit().putBoolean(AuthScreen.INIT_SCREEN.name(), true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        waitFor(() -> login.viewModel.authorizeUrl.getValue() != null);
        return login;
    }

    /** The login page's redirect with the code of these credentials; returns the MainActivity intent. */
    public static Intent main(LoginActivity login, String msisdn, String password) throws Exception {
        // Unlike the other main, this one does not check errorMessage, so a refused login only
        // shows up as waitFor's timeout.
        String code = TestServer.get().rest.codeFor(msisdn, password);
        new LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin, TestServer.get().restBaseUrl() + "?code=" + code);
        return next(login, MainActivity.class);
    }

    /** Waits for the activity to start one of cls; returns its intent. */
    public static Intent next(Activity from, Class<?> cls) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to hand the match back.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents started for other
            // classes are consumed and dropped until one for cls appears.
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    public static void waitFor(BooleanSupplier cond) throws Exception {
        // The deadline is wall-clock time; the looper is idled before every check so posted tasks
        // run first, and the 20 ms sleep lets background threads progress between checks.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The visible view showing exactly this text (lays the window out first). */
    public static View withText(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 x 1920 pixels so views have
        // sizes and positions; find itself walks every child whatever its visibility.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /** Taps the list row showing this text (the nearest ancestor with a click listener). */
    public static void clickRow(Activity a, String text) {
        View v = withText(a, text);
        // fail throws an AssertionError, so the climb below never starts from null.
        if (v == null) fail("no row " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view below v showing exactly this text. */
    public static View find(View v, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches; the
        // search is depth-first in child order and returns the first match, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Private so the class is only used through its static helpers.
     */
    private LoggedIn() {
    }
}
