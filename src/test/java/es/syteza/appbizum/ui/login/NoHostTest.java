/*
 * Points the app's REST base URL at a host that cannot resolve and walks from the launcher to
 * LoginActivity. It then checks that the login view model reports the connection error, that the
 * snackbar shows the same text, and that an analytics screen view was logged for it.
 */
package es.syteza.appbizum.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No host: a server name that does not resolve gives the connection message, logged as "Sin conexión". */
@RunWith(RobolectricTestRunner.class)
public class NoHostTest {
    @Test
    public void unknownHostShowsConnectionError() throws Exception {
        // Must be set before the launcher runs, as the URL is read when the REST clients are first
        // built.
        System.setProperty("syteza.restBaseUrl", "http://no-such-host.invalid/rest/");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Skips onboarding so login goes straight to its request.
        app.syteza.core.PreferencesHolder.sharedPref.edit().putBoolean("INIT_SCREEN", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        LoggedIn.waitFor(() -> login.viewModel.errorMessage.getValue() != null);
        assertEquals(R.string.error_conection, (int) login.viewModel.errorMessage.getValue());
        TextView text = login.viewModel.getSnackbar().getView().findViewById(R.id.snackbar_text);
        assertEquals(login.getString(R.string.error_conection), text.getText().toString());
        // Searches the recorded analytics events for an appView whose screenName is the
        // no-connection label.
        assertTrue(AppSytezaBase.getFirebaseAnalytics().events.stream()
                .anyMatch(e -> e.getKey().equals("appView") && "Sin conexión".equals(e.getValue().getString("screenName"))));
    }
}
