/*
 * Drives the app end to end under Robolectric: launcher, login, then each of the four main tabs.
 * Each screen reached is laid out at 1080 x 1920 pixels, drawn into a bitmap, saved as a PNG under
 * target/run and its visible texts printed. Login sends the credentials as an HTTP form POST to
 * the authorize URL and feeds the Location it answers with to the login web view client. It uses
 * its own idle and waitFor, which idle the main looper in 20 ms steps.
 */
package es.syteza.appbizum;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.activation.LoginWebViewClient;
import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.ui.launch.LaunchActivity;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.main.MainActivity;

/**
 * The start command's run (not a test; README): the launcher as a user starts it, the login page's
 * form sent as the browser would, then every tab of the main screen. Each screen reached leaves
 * target/run/<name>.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class StartApp {

    /**
     * Asserts nothing itself; the run fails only on a timeout from waitFor or an exception.
     */
    @Test
    public void start() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5747a27001");
        // The contacts permission and DeviceContacts.install() are set up before any activity is
        // built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        DeviceContacts.install();

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent toLogin = shadowOf(launch).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The login screen is captured before waiting for the authorize URL; show's 300 ms idle is
        // all the loading it gets.
        show("login", login);
        waitFor(() -> login.viewModel.authorizeUrl.getValue() != null);
        // The redirect is the Location the login page answers the POST with, exactly what the
        // WebView would be sent to.
        String redirect = submitLoginForm(login.viewModel.authorizeUrl.getValue(), "+34600000001", "1234");
        new LoginWebViewClient(login).shouldOverrideUrlLoading(login.binding.webviewLogin, redirect);
        Intent[] toMain = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null && next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                toMain[0] = next;
            }
            return toMain[0] != null;
        });

        // Set only after login and before MainActivity is built, so it affects the main screen but
        // not the login path.
        PreferencesHolder.sharedPref.edit().putBoolean(AuthScreen.ONBOARDING_MULTIPLE.name(), true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain[0]).setup().get();
        // tabs and names pair by index; each name becomes the PNG file name and the printed
        // heading.
        int[] tabs = {R.id.navigation_operar, R.id.navigation_actividad, R.id.groups, R.id.navigation_ajustes};
        String[] names = {"home", "activity", "groups", "settings"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // 1500 ms of idling lets the tab's screen load before it is captured.
            idle(1500);
            show(names[i], main);
        }
    }

    /** Sends the login page's form as the browser does; returns where the page redirects to. */
    private static String submitLoginForm(String pageUrl, String user, String password) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(pageUrl).openConnection();
        // Redirects are not followed, so the 3xx answer's Location header can be read.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The user is URL-encoded so a leading "+" survives form decoding, where it would
        // otherwise become a space.
        post.getOutputStream().write(("user=" + java.net.URLEncoder.encode(user, "UTF-8") + "&password=" + password)
                .getBytes(StandardCharsets.UTF_8));
        // Reading a header sends the request and waits for the response; the result is null if the
        // answer has no Location.
        String location = post.getHeaderField("Location");
        post.disconnect();
        return location;
    }

    private static void show(String name, Activity activity) throws Exception {
        idle(300);
        View root = activity.getWindow().getDecorView();
        // 360 * 3 by 640 * 3 is 1080 x 1920 pixels, and the bitmap takes its size from the
        // laid-out root.
        root.measure(View.MeasureSpec.makeMeasureSpec(360 * 3, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640 * 3, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/run");
        // Creates target/run if missing; each run overwrites the previous PNG of the same name.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, and empty texts
        // are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void idle(long millis) throws InterruptedException {
        // Runs for the full duration whatever happens on screen, idling the looper every 20 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Checks the condition first, then idles in 20 ms steps, throwing an AssertionError once 15 s
     * have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            idle(20);
        }
    }
}
