/*
 * Drives the groups tab on a logged-in main activity against a seeded server. The test creates
 * three groups, two open and one archived, plus expenses and an accepted payment that has not been
 * synced. It then checks the tab's totals and the newest-first order, waits for the sync to mark
 * the payment completed, and reloads the tab to see the smaller debt. Finally it expands the
 * hidden archived group and opens the first row. The groupsTab helper switches to the tab and
 * blocks until the view model holds exactly two visible groups, so every check starts from a
 * loaded list.
 */
package es.syteza.appbizum.groups;

import static es.syteza.appbizum.GroupsSession.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.base.GroupsListFragment;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import standin.GroupsState;

/** The groups tab (totals, newest first, archived hidden behind a counter row) syncs pending payments. */
@RunWith(RobolectricTestRunner.class)
public class GroupsListTest {
    @Test
    public void listTotalsOrderArchivedAndPaymentSync() throws Exception {
        MainActivity main = loginToMain();
        String ana = id("+34600000001"), luis = id("+34600000002"), marta = id("+34600000003");
        // The creation times order the list: Viaje (1_700_000_000_000) is newer than Piso
        // (1_600_000_000_000), so Viaje is listed first. Only Antiguo, the oldest group, passes
        // true, and it is the group kept behind the "Ver 1 grupo oculto" row.
        String piso = GroupsState.group(server, "Piso", 1_600_000_000_000L, false, ana, luis);
        GroupsState.expense(server, piso, "Luz", 40, luis, ana);                   // Ana owes Luis 20
        String paid = GroupsState.payment(server, piso, ana, luis, 5, "ACEPTADA");  // paid 5 through the app, not synced yet
        String viaje = GroupsState.group(server, "Viaje", 1_700_000_000_000L, false, ana, marta);
        GroupsState.expense(server, viaje, "Hotel", 30, ana, marta);               // Marta owes Ana 15
        GroupsState.group(server, "Antiguo", 1_500_000_000_000L, true, ana, luis);

        GroupsListFragment f = groupsTab(main);
        // The header shows 20,00 owed (the 40 Luz expense split between two) and 15,00 owed to you
        // (the 30 Hotel expense split). The 5 payment is not subtracted yet, because it only
        // counts once synced.
        assertTrue(texts(main), texts(main).contains("Grupos|20,00|15,00|Debes|€|Te deben|€|Viaje|0,00 €|15,00 €|30,00 €|"));
        assertTrue(texts(main), texts(main).contains("Piso|20,00 €|0,00 €|40,00 €|Debes|Te deben|Gastos totales|Ver 1 grupo oculto|Crear grupo|"));

        // the sync ran beside the listing: the operation was accepted, so the payment counts from the next load
        waitFor(() -> "COMPLETED".equals(GroupsState.paymentStatus(server, paid)));
        // Switching to another tab and back makes the groups list load again. Once the payment is
        // COMPLETED, the debt drops from 20 to 15.
        main.findViewById(R.id.navigation_operar).performClick();
        f = groupsTab(main);
        assertTrue(texts(main), texts(main).contains("Grupos|15,00|15,00|"));

        // Children 0 and 1 are the two visible groups, so child 2 is the counter row whose first
        // child expands the archived groups.
        RecyclerView list = f.getView().findViewById(R.id.groups_list);
        ((android.view.ViewGroup) list.getChildAt(2)).getChildAt(0).performClick(); // "Ver 1 grupo oculto"
        // The lambda below needs an effectively final variable, and f has been reassigned, so it
        // captures this copy instead.
        GroupsListFragment g = f;
        // Expanding adds the archived group, taking the visible count from 2 to 3. The counter row
        // then disappears, which is why "oculto" must no longer be found.
        waitFor(() -> g.getViewModel().visibleGroups.getValue().size() == 3);
        assertTrue(texts(main), texts(main).contains("Piso|15,00 €|0,00 €|40,00 €|Debes|Te deben|Gastos totales|Antiguo|"));
        assertFalse(texts(main).contains("oculto"));

        // Row 0 is the newest group, so the launched GroupActivity must carry that group's id in
        // "group_id".
        list.getChildAt(0).performClick();
        Intent open = started(main, GroupActivity.class);
        assertEquals(viaje, open.getStringExtra("group_id"));
    }

    /**
     * The one-element array lets the wait condition store the fragment it found. The condition
     * fails until the container holds a GroupsListFragment whose visibleGroups is non-null and has
     * exactly two entries. A list with the archived group already expanded would therefore never
     * satisfy it.
     */
    static GroupsListFragment groupsTab(MainActivity main) throws Exception {
        main.findViewById(R.id.groups).performClick();
        GroupsListFragment[] f = new GroupsListFragment[1];
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof GroupsListFragment
                && (f[0] = (GroupsListFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).getViewModel().visibleGroups.getValue() != null
                && f[0].getViewModel().visibleGroups.getValue().size() == 2);
        texts(main);
        return f[0];
    }
}
