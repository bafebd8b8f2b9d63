/*
 * Test helpers that log a user in through the launch and login activities against the test server
 * and build the main activity. They then wait for the home tab to store the device address book
 * and give two stored contacts their server user ids. Other helpers look up user ids by phone
 * number, find started activities, poll conditions and collect a laid-out window's visible texts.
 * The server is fetched once, when the class loads, and shared by every caller.
 */
package es.syteza.appbizum;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.activation.LoginWebViewClient;
import app.syteza.core.AuthScreen;
import app.data.repository.ContactsRepository;
import app.database.dao.ContactsOperationDaoImpl;
import es.syteza.appbizum.database.AppDatabase;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import standin.StandInServer;

/** Groups tests: Ana logs in, the home tab syncs the device's address book, then the main screen is there. */
public final class GroupsSession {
    public static final StandInServer server = TestServer.get();

    public static String id(String msisdn) {
        // The lookup result is dereferenced directly, so a number the server does not know throws
        // NullPointerException.
        return server.rest.userByMsisdn(msisdn).id;
    }

    public static MainActivity loginToMain() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Contacts permission and the address-book provider are put in place before MainActivity
        // is built, since the home tab reads contacts once it starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        DeviceContacts.install();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // commit writes synchronously, so both flags are stored before LoginActivity is built.
        PreferencesHolder.sharedPref.edit().putBoolean("INIT_SCREEN", true).putBoolean(AuthScreen.ONBOARDING_MULTIPLE.name(), true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        waitFor(() -> login.viewModel.authorizeUrl.getValue() != null);
        // The login page's form is skipped: the redirect goes straight to the server base URL with
        // a code the server issues for this number and password.
        new LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin,
                server.restBaseUrl() + "?code=" + server.rest.codeFor("+34600000001", "1234"));
        // A one-element array lets the lambda store the intent it finds, since a lambda may
        // capture only effectively final locals.
        Intent[] main = new Intent[1];
        waitFor(() -> (main[0] = started(login, MainActivity.class)) != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        // the home tab stores the address book; Luis and Marta get their ids as the "translate" answer stores them
        ContactsRepository contacts = new ContactsRepository(AppDatabase.getInstance(app).contactsDao());
        // Polls until the stored contacts include that number, a sign the home tab's sync has
        // written rows.
        waitFor(() -> ((ContactsOperationDaoImpl) contacts.contactsDao).findByNumber("+34600000003") != null);
        // Each number gets the user id the server holds for it.
        for (String n : new String[]{"+34600000002", "+34600000003"}) contacts.updateContactNumber(n, id(n));
        return activity;
    }

    /** The next activity started from a, skipping others, when it is of class c. */
    public static Intent started(android.app.Activity a, Class<?> c) {
        Intent i;
        // getNextStartedActivity removes each intent it returns, so intents skipped here are gone
        // for later callers.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        return null;
    }

    public static void waitFor(BooleanSupplier cond) throws Exception {
        LoggedIn.waitFor(cond);
    }

    /** Lays the activity's window out on a phone-sized screen and returns its visible texts, "|"-separated. */
    public static String texts(android.app.Activity a) {
        android.view.View root = a.getWindow().getDecorView();
        // Exact 1080x1920 specs make every view take a phone-sized layout before texts are read,
        // so visibility and sizes are settled.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        texts(root, sb);
        return sb.toString();
    }

    private static void texts(android.view.View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        // TextView subclasses such as buttons and edit fields count too, and each text ends with
        // "|": texts "A" then "B" give "A|B|".
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    /**
     * Holds only static members, so no instance is made.
     */
    private GroupsSession() {
    }
}
