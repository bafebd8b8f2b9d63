package es.syteza.appbizum.groups;

import static es.syteza.appbizum.GroupsSession.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import standin.GroupsState;

/** Jobs 20 and 21: the group screen (header, member badges, tabs) and its activity feed. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreenTest {
    @Test
    public void headerBadgesTabsAndFeed() throws Exception {
        MainActivity main = loginToMain();
        String ana = id("+34600000001"), luis = id("+34600000002"), marta = id("+34600000003");
        String g = GroupsState.group(server, "Piso", 1_600_000_000_000L, false, ana, luis, marta);
        GroupsState.expense(server, g, "Luz", 40, luis, ana);
        GroupsState.expense(server, g, "Agua", 12, ana, marta);
        GroupActivity a = Robolectric.buildActivity(GroupActivity.class, GroupActivity.createIntent(main, g)).setup().get();
        waitFor(() -> texts(a).contains("Agua"));
        String t = texts(a);
        assertTrue(t, t.contains("|Piso|3 participantes|Creado el 13/09/2020|52,00|20,00|6,00|Participantes|Lu|Ma|Yo|Gastos totales|"));
        assertTrue(t, t.contains("|Actividad|Saldar cuentas|"));
        assertTrue(t, t.contains("|Luz|Luis pagó 40.00 €|Debes|-20,00 €|"));
        assertTrue(t, t.contains("|Agua|Pagaste 12.00 €|Te deben|6,00 €|"));
    }
}
