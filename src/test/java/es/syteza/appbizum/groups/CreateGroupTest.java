/*
 * Tests group creation: a CreateGroupActivity is built with two picked contacts, a title typed and
 * the summary checked. One contact is removed and the group is created. The server is asked for
 * the group's members, and the success screen's button is checked to open GroupActivity for that
 * group. find walks a view tree for the first view of a given class.
 */
package es.syteza.appbizum.groups;

import static es.syteza.appbizum.GroupsSession.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.ui.creategroup.CreateGroupActivity;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import standin.GroupsState;

/** Create a group from contacts picked on the home screen (form, summary, one removed) -> success screen -> the group. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {
    @Test
    public void formSummaryCreateSuccessOpenGroup() throws Exception {
        MainActivity main = loginToMain();
        String ana = id("+34600000001"), luis = id("+34600000002"), marta = id("+34600000003");
        // Only Luis and Marta are passed in; the member check below also expects the logged-in
        // user, added by creating the group.
        ArrayList<Contact> picked = new ArrayList<>(Arrays.asList(new Contact(luis, "Luis", null, false), new Contact(marta, "Marta", null, false)));
        CreateGroupActivity a = Robolectric.buildActivity(CreateGroupActivity.class,
                new Intent(main, CreateGroupActivity.class).putParcelableArrayListExtra("es.syteza.appbizum.ui.creategroup.contact_list", picked)).setup().get();
        ((TextView) find(a.findViewById(R.id.fragment_container), com.google.android.material.textfield.TextInputEditText.class)).setText("Cena");
        ((ViewGroup) a.findViewById(R.id.main_button)).getChildAt(0).performClick();
        waitFor(() -> texts(a).contains("Marta"));
        // The summary lists the title, then each picked contact as its name, a short label and an
        // "Aceptar" entry, in the order picked.
        assertTrue(texts(a), texts(a).startsWith("Syteza|Cena||Luis|Lu|Aceptar|Marta|Ma|Aceptar|"));
        // Child 1 of contacts_list is Marta's row; its first Button removes her before the group
        // is created.
        find(((ViewGroup) a.findViewById(R.id.contacts_list)).getChildAt(1), android.widget.Button.class).performClick(); // Marta out
        waitFor(() -> !texts(a).contains("Marta"));
        ((ViewGroup) a.findViewById(R.id.main_button)).getChildAt(0).performClick();
        Intent[] success = new Intent[1];
        // The assignment inside the lambda keeps the matching intent for building the success
        // screen.
        waitFor(() -> (success[0] = started(a, GroupsSuccessActivity.class)) != null);
        String id = GroupsState.byTitle(server, "Cena");
        // Checked on the server, not the screen: only the creator and Luis ended up in the group.
        assertEquals(new HashSet<>(Arrays.asList(ana, luis)), GroupsState.members(server, id));
        assertTrue(a.isFinishing());

        GroupsSuccessActivity s = Robolectric.buildActivity(GroupsSuccessActivity.class, success[0]).setup().get();
        assertEquals("Grupo Cena creado|Ir al grupo|Ir al inicio|", texts(s));
        ((ViewGroup) s.findViewById(R.id.main_button)).getChildAt(0).performClick();
        // The success screen's first button opens GroupActivity with the created group's id under
        // "group_id".
        assertEquals(id, started(s, GroupActivity.class).getStringExtra("group_id"));
    }

    /**
     * Depth-first, children in index order; returns the first view that is an instance of c, or
     * null.
     */
    static View find(View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), c);
            if (f != null) return f;
        }
        return null;
    }
}
