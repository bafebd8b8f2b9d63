/*
 * Checks launcher routing on a fresh install and the session-expiry dialog. A first run passes
 * through LoginActivity to the three-page Onboarding, whose skip button records INIT_SCREEN and
 * returns to login. Screen, a minimal SessionExpiredActivity, is left idle for six minutes of
 * main-looper time so the expiry dialog appears, and its logout restarts the launcher in a cleared
 * task.
 */
package es.syteza.appbizum.ui.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.ui.login.LoginActivity;
import es.syteza.appbizum.ui.onboarding.Onboarding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


/** Launcher routing, first-run onboarding back to login, session expiry and logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The theme and an empty FrameLayout are set so only the base class's expiry behaviour is
     * exercised.
     */
    public static class Screen extends app.base.SessionExpiredActivity {
        @Override public void onCreate(android.os.Bundle b) { super.onCreate(b); setTheme(es.syteza.appbizum.R.style.AppTheme); setContentView(new android.widget.FrameLayout(this)); }
    }

    @Test
    public void firstRunOnboardingThenBackToLogin() {
        // Starts the server only so the app's clients have a base URL; its handle is not needed
        // here.
        TestServer.get();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Intent onb = shadowOf(login).getNextStartedActivity();
        while (onb != null && onb.getComponent() == null) onb = shadowOf(login).getNextStartedActivity();
        assertEquals(Onboarding.class.getName(), onb.getComponent().getClassName());
        Onboarding o = Robolectric.buildActivity(Onboarding.class, onb).setup().get();
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) o.findViewById(es.syteza.appbizum.R.id.viewpager)).getAdapter().getCount());
        assertEquals("Saltar", ((android.widget.Button) o.findViewById(es.syteza.appbizum.R.id.btn_skip)).getText().toString());
        o.findViewById(es.syteza.appbizum.R.id.btn_skip).performClick();
        assertTrue(PreferencesHolder.sharedPref.getBoolean("INIT_SCREEN", false));
        Intent back = shadowOf(o).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP means skipping returns to the existing login screen rather than stacking a new
        // one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void sessionExpiresAndLogoutRestarts() {
        Screen s = Robolectric.buildActivity(Screen.class).setup().get();
        // Advances the main looper's clock past the expiry timeout so the timer posted on creation
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        AlertDialog d = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        d.findViewById(es.syteza.appbizum.R.id.logout).performClick();
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), i.getComponent().getClassName());
        // CLEAR_TASK empties the back stack so the expired screen cannot be returned to.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
