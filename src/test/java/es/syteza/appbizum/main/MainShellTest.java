/*
 * Checks the main activity shell after login. The home fragment shows first and the header logo
 * has a drawable. Each of the four bottom tabs, clicked in turn, puts its fragment in
 * main_container and becomes the selected navigation item. Pressing back then shows a confirmation
 * dialog instead of finishing, and its negative button leaves the user on home.
 */
package es.syteza.appbizum.main;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.contacts.MainFragment;
import app.login.base.GroupsListFragment;
import app.settings.SettingsFragment;
import app.syteza.core.PreferencesHolder;
import app.syteza.operations.actions.OperationsFragment;
import es.syteza.appbizum.R;
import es.syteza.appbizum.Session;
import es.syteza.appbizum.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main shell after login: home tab first, each of the 4 tabs opens its screen, header logo, back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Test
    public void tabsLogoAndExitDialog() throws Exception {
        android.content.Intent toMain = Session.login();
        PreferencesHolder.sharedPref.edit().putBoolean("ONBOARDING_MULTIPLE", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Session.waitFor(() -> current(main) instanceof MainFragment);
        assertNotNull(((ImageView) main.findViewById(R.id.logo)).getDrawable());
        // The two arrays are parallel: tab i must open screens[i]. The last entry is the home tab,
        // so back is pressed from home.
        int[] tabs = {R.id.navigation_actividad, R.id.groups, R.id.navigation_ajustes, R.id.navigation_operar};
        Class<?>[] screens = {OperationsFragment.class, GroupsListFragment.class, SettingsFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // This copy of i is effectively final, so the wait condition can capture it.
            int k = i;
            Session.waitFor(() -> screens[k].isInstance(current(main)));
            // After each click, the bottom navigation's selected id must match the tab clicked.
            assertEquals(tabs[i], main.bottomNavigation.getSelectedItemId());
        }
        // Back must open a dialog rather than finish the activity, which is why isFinishing() is
        // still false.
        main.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(main.isFinishing());
        // The negative button closes the dialog without leaving, so home is still the current
        // fragment.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Session.waitFor(() -> !d.isShowing());
        assertTrue(current(main) instanceof MainFragment);
    }

    /**
     * Returns whatever fragment occupies main_container, or null if none is there.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
