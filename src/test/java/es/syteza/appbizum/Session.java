package es.syteza.appbizum;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import app.activation.LoginWebViewClient;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Logs the seed user +34600000001 in through the launcher and the login code; the device has an address book. */
public final class Session {
    public static StandInServer server;

    /** Returns the Intent the login screen starts MainActivity with. */
    public static Intent login() throws Exception {
        server = TestServer.get();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        DeviceContacts.install();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        PreferencesHolder.sharedPref.edit().putBoolean("INIT_SCREEN", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        waitFor(() -> login.viewModel.authorizeUrl.getValue() != null);
        new LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin,
                server.restBaseUrl() + "?code=" + server.rest.codeFor("+34600000001", "1234"));
        return next(login, MainActivity.class);
    }

    /** Waits for the activity to start one of cls; returns its Intent. */
    public static Intent next(Activity from, Class<?> cls) throws Exception {
        return LoggedIn.next(from, cls);
    }

    /** The row at position of a list on screen, the screen laid out as a phone's. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) throws Exception {
        android.view.View root = list.getRootView();
        waitFor(() -> {
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void waitFor(BooleanSupplier cond) throws Exception {
        LoggedIn.waitFor(cond);
    }

    private Session() {
    }
}
