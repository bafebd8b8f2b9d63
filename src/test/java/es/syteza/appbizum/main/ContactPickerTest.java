/*
 * Exercises the home tab's contact picker. After login, MainFragment loads contacts into
 * contactAdapter, which holds section headers and contacts in one list that names() flattens for
 * comparison. The test covers searching by name, searching by an unknown number (which opens the
 * send screen at once), single and long-press selection, the strip of selected chips, and sending
 * to several contacts. A second test denies READ_CONTACTS and checks that the permission text
 * stays and that no adapter is created. Each path that leaves the screen is checked through the
 * "listContacts" extra, read by numbers().
 */
package es.syteza.appbizum.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.SearchView;


import androidx.test.core.app.ApplicationProvider;

import app.contacts.MainFragment;
import app.data.entity.ContactsEntity;
import app.syteza.core.PreferencesHolder;
import es.syteza.appbizum.R;
import es.syteza.appbizum.Session;
import es.syteza.appbizum.models.SectionHeader;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home tab reads the address book, asks the server who is registered, shows sections, searches, and hands one or several contacts to the send screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {
    @Test
    public void sectionsSearchAndSelection() throws Exception {
        Intent toMain = Session.login();
        // The ONBOARDING_MULTIPLE flag is written before the activity is built, so it is already
        // set when the home tab reads its preferences.
        PreferencesHolder.sharedPref.edit().putBoolean("ONBOARDING_MULTIPLE", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Session.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Contacts arrive asynchronously, so the test waits for a non-empty adapter before reading
        // items.
        Session.waitFor(() -> home.contactAdapter != null && home.contactAdapter.getItemCount() > 0);
        // The registered header comes first, followed by three registered contacts. Index 4 has an
        // empty name, and index 5 is the unregistered contact, whose number is checked on the next
        // line.
        assertEquals("[" + main.getString(R.string.main_header_syteza) + ", Ana, Luis, Marta, , Pedro]", names(home.contactAdapter.items));
        assertEquals("+34699999999", ((ContactsEntity) home.contactAdapter.items.get(5)).number);
        // With nothing selected and permission granted, the permission text, the selected strip
        // and the multiple-send button are all hidden.
        assertFalse(home.binding.textPermissions.isShown() || home.binding.listPeopleSelected.isShown() || home.binding.viewButtonMultiple.isShown());

        ((SearchView) main.findViewById(R.id.searchView)).setQuery("lui", false);
        // Filtering replaces the sections with one results header and the single match for "lui".
        Session.waitFor(() -> names(home.contactAdapter.items).equals("[Resultados de la busqueda, Luis]"));
        // a typed number that no contact has opens the send screen for it
        ((SearchView) main.findViewById(R.id.searchView)).setQuery("611111111", false);
        // A query matching no contact starts the send screen without any tap. The number is
        // normalised with the +34 prefix, so "611111111" becomes "+34611111111".
        Session.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(List.of("+34611111111"), numbers(Session.next(main, SendRequestActivity.class)));
        ((SearchView) main.findViewById(R.id.searchView)).setQuery("", false);
        // Clearing the query brings back the full list of six items: two headers and four
        // contacts.
        Session.waitFor(() -> home.contactAdapter.getItemCount() == 6);

        // Row 2 is the second registered contact. A plain click sends to that contact alone.
        Session.row(home.binding.listPeople, 2).performClick();
        assertEquals(List.of("+34600000002"), numbers(Session.next(main, SendRequestActivity.class)));
        // A long press enters selection mode and selects the row, and tapping row 3 adds a second
        // contact. Only then do the strip and the multiple button show.
        Session.row(home.binding.listPeople, 2).performLongClick();
        Session.waitFor(() -> home.contactAdapter.selectionMode);
        Session.row(home.binding.listPeople, 3).performClick();
        Session.waitFor(() -> home.binding.viewButtonMultiple.isShown() && home.binding.listPeopleSelected.isShown());
        // the chosen contacts side by side in one strip as high as a chip
        android.view.View first = Session.row(home.binding.listPeopleSelected, 0);
        assertEquals(2, home.binding.listPeopleSelected.getChildCount());
        // The second chip starts at or after the first chip's right edge, so the chips are laid
        // out horizontally rather than stacked.
        assertTrue(home.binding.listPeopleSelected.getChildAt(1).getLeft() >= first.getRight());
        assertEquals(first.getHeight(), home.binding.listPeopleSelected.getHeight());
        // The contacts are passed on in the order they were selected.
        home.binding.viewButtonMultiple.performClick();
        assertEquals(List.of("+34600000002", "+34600000003"), numbers(Session.next(main, SendRequestActivity.class)));
    }

    /** Contacts denied: the screen says so, and a search typed anyway finds nothing to filter. */
    @Test
    public void searchWithoutContactsPermission() throws Exception {
        Intent toMain = Session.login();
        // The permission is denied at the shadow application level, so the fragment's own check
        // sees it as not granted.
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).denyPermissions(Manifest.permission.READ_CONTACTS);
        PreferencesHolder.sharedPref.edit().putBoolean("ONBOARDING_MULTIPLE", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Session.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The denial is delivered by calling the fragment's permission callback directly, using
        // the fragment's own request code.
        home.onRequestPermissionsResult(home.permissionRequestCode, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        Session.waitFor(home.binding.textPermissions::isShown);
        SearchView search = main.findViewById(R.id.searchView);
        assertTrue(search.isShown());
        search.setQuery("lui", false);
        // Without permission no adapter is ever built, so the query has nothing to filter and the
        // permission text stays.
        assertNull(home.contactAdapter);
        assertTrue(home.binding.textPermissions.isShown());
    }

    /**
     * Throws if the Intent lacks the "listContacts" extra, because the loop iterates over the
     * returned list.
     */
    static List<String> numbers(Intent i) {
        List<String> out = new ArrayList<>();
        for (ContactsEntity c : i.<ContactsEntity>getParcelableArrayListExtra("listContacts")) out.add(c.number);
        return out;
    }

    /**
     * Headers contribute their getName(), and every other item is cast to ContactsEntity. Any
     * other item type throws ClassCastException.
     */
    static String names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) out.add(o instanceof SectionHeader ? ((SectionHeader) o).getName() : ((ContactsEntity) o).name);
        return out.toString();
    }
}
