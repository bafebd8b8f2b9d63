/*
 * Takes one login screen through three server failures and checks each recovery path. An unknown
 * authorization code yields the session error, whose snackbar action restarts the launcher. A
 * blocked user's code yields the panic error, removes the device key, and its action requests a
 * new login page. With the server failing, opening the groups tab replaces the main screen with
 * GroupsErrorActivity, whose button returns to MainActivity.
 */
package es.syteza.appbizum.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.activation.LoginWebViewClient;
import app.base.BaseViewModel;
import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.groupserror.GroupsErrorActivity;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyStore;

import standin.RestApi;
import standin.StandInServer;

/** Server errors through BaseViewModel.handleError, on the screens that show them. */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorsTest {
    /**
     * Reads the text of the snackbar the view model currently holds.
     */
    static String snack(BaseViewModel vm) {
        return ((TextView) vm.getSnackbar().getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    /**
     * Drains started intents until one targets the class, returning null if none does; the skipped
     * intents are consumed.
     */
    static Intent started(android.app.Activity a, Class<?> c) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        return null;
    }

    @Test
    public void sessionBlockedAndServerFailure() throws Exception {
        StandInServer server = TestServer.get();
        LoginActivity login = LoggedIn.loginScreen();
        LoginWebViewClient web = new LoginWebViewClient(login);

        // 403: a code the server never issued; the snackbar's action starts over at the launcher
        web.shouldOverrideUrlLoading(login.binding.webviewLogin, server.restBaseUrl() + "?code=0badc0de");
        LoggedIn.waitFor(() -> Integer.valueOf(R.string.error_sesion).equals(login.viewModel.errorMessage.getValue()));
        assertEquals(login.getString(R.string.error_sesion), snack(login.viewModel));
        login.viewModel.getSnackbar().getView().findViewById(R.id.snackbar_action).performClick();
        Intent restart = started(login, LaunchActivity.class);
        // CLEAR_TASK drops the failed login from the back stack.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // 401: a blocked account; its activation fails, the new device key is dropped, the action asks for a new login page
        RestApi.User blocked = server.rest.addUser("611000401", "Bea", "pw");
        blocked.blocked = true;
        web.shouldOverrideUrlLoading(login.binding.webviewLogin, server.restBaseUrl() + "?code=" + server.rest.codeFor("611000401", "pw"));
        LoggedIn.waitFor(() -> Integer.valueOf(R.string.error_panic_flag).equals(login.viewModel.errorMessage.getValue()));
        assertEquals(login.getString(R.string.error_panic_flag), snack(login.viewModel));
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        // The device key alias must be gone from AndroidKeyStore after the failed activation.
        assertFalse(ks.containsAlias("claveMD"));
        // The current page URL is kept so the wait can tell when a new one arrives.
        String page = login.viewModel.authorizeUrl.getValue();
        login.viewModel.getSnackbar().getView().findViewById(R.id.snackbar_action).performClick();
        LoggedIn.waitFor(() -> !page.equals(login.viewModel.authorizeUrl.getValue()));

        // 500 on the groups tab: the groups error screen replaces the main screen; its button goes home
        app.syteza.core.PreferencesHolder.sharedPref.edit().putBoolean("ONBOARDING_MULTIPLE", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, LoggedIn.main(login, "+34600000001", "1234")).setup().get();
        // Lets the main screen settle before failures start, so only the tab click hits the
        // failing server.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.failing = true;
        main.findViewById(R.id.groups).performClick();
        Intent[] error = new Intent[1];
        LoggedIn.waitFor(() -> (error[0] = started(main, GroupsErrorActivity.class)) != null);
        // The main screen finishes so the error screen replaces it instead of stacking on it.
        assertTrue(main.isFinishing());
        // Reset before the error screen is built so its button's return to MainActivity is not hit
        // by the failure.
        server.failing = false;
        GroupsErrorActivity screen = Robolectric.buildActivity(GroupsErrorActivity.class, error[0]).setup().get();
        ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertNotNull(started(screen, MainActivity.class));
    }
}
