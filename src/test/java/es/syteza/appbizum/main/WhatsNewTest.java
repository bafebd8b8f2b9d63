package es.syteza.appbizum.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.R;
import es.syteza.appbizum.Session;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.onboarding.OnboardingMultiple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After login, with parameter op true, the main screen opens the 6-page "what's new"; skip marks it seen and returns to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {
    @Test
    public void whatsNewShownOnceWhenOpIsTrue() throws Exception {
        Intent toMain = Session.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertNull(main.bottomNavigation);
        Intent onb = Session.next(main, OnboardingMultiple.class);
        // the main screen, left without a layout, does not stay behind the pages
        assertTrue(main.isFinishing());
        OnboardingMultiple o = Robolectric.buildActivity(OnboardingMultiple.class, onb).setup().get();
        assertEquals(6, ((ViewPager) o.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("Saltar", ((android.widget.Button) o.findViewById(R.id.btn_skip)).getText().toString());
        o.findViewById(R.id.btn_skip).performClick();
        assertTrue(PreferencesHolder.sharedPref.getBoolean("ONBOARDING_MULTIPLE", false));
        Intent back = shadowOf(o).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertNotNull(main2.bottomNavigation);
        assertNull(shadowOf(main2).getNextStartedActivity());
    }
}
