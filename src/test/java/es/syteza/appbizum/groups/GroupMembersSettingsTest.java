/*
 * Tests a group's edit, members and settings screens against groups created directly on the server
 * through GroupsState. open builds GroupActivity for the group, waits for its loaded group and
 * passes that object to the target screen under "group". Each test then acts on that screen and
 * checks the result on the server and through the activity it starts next. The error test switches
 * server.failing on for one request and off again before going on.
 */
package es.syteza.appbizum.groups;

import static es.syteza.appbizum.GroupsSession.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.group.dialogs.OutstandingDebtDialogFragment;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.group.GroupMembersActivity;
import es.syteza.appbizum.ui.group.GroupSettingsActivity;
import es.syteza.appbizum.ui.group.addcontacts.AddContactsToGroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.groupserror.GroupsErrorActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import standin.GroupsState;

/** A group's members, leaving a group, the groups error screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersSettingsTest {
    /** The group as GroupActivity loads it and hands it on under "group". */
    private static Intent open(MainActivity main, String g, Class<?> c) throws Exception {
        // The target screens are not given an id but the Group that GroupActivity loaded, so this
        // screen must be built and loaded first.
        GroupActivity a = Robolectric.buildActivity(GroupActivity.class, GroupActivity.createIntent(main, g)).setup().get();
        // The group counts as loaded only once it has contacts; a group object without members is
        // not enough for the screens built from it.
        waitFor(() -> a.getViewModel().group.getValue() != null && !a.getViewModel().group.getValue().getContacts().isEmpty());
        return new Intent(a, c).putExtra("group", a.getViewModel().group.getValue());
    }

    /**
     * Looks a member up in the loaded group by id; a missing id fails with that id as the message.
     */
    private static Contact member(Group g, String id) {
        for (Contact c : g.getContacts()) if (id.equals(c.getId())) return c;
        throw new AssertionError(id);
    }

    /**
     * Depth-first search returning the first Button found, or null.
     */
    private static Button button(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            Button b = button(((android.view.ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void editGroupTitle() throws Exception {
        MainActivity main = loginToMain();
        String g = GroupsState.group(server, "Piso", 1_600_000_000_000L, false, id("+34600000001"), id("+34600000002"));
        es.syteza.appbizum.ui.editgroup.EditGroupActivity a = Robolectric.buildActivity(
                es.syteza.appbizum.ui.editgroup.EditGroupActivity.class, open(main, g, es.syteza.appbizum.ui.editgroup.EditGroupActivity.class)).setup().get();
        // Assumes the edit form is the first fragment the activity holds.
        app.editgroup.form.EditGroupFragment form = (app.editgroup.form.EditGroupFragment) a.getSupportFragmentManager().getFragments().get(0);
        // Waits for the form to show the existing title before changing it, so the typed text is
        // not overwritten by the load.
        waitFor(() -> "Piso".equals(form.getViewModel().title.getValue()));
        android.widget.EditText input = findEditText(form.requireView());
        input.setText("Casa");
        // The typed text reaches the view model through the input field itself.
        waitFor(() -> "Casa".equals(form.getViewModel().title.getValue()));
        Button save = button(form.requireView().findViewById(es.syteza.appbizum.R.id.main_button));
        // The save button is tapped only once it is enabled after the change.
        waitFor(save::isEnabled);
        save.performClick();
        waitFor(() -> GroupsState.byTitle(server, "Casa") != null);
        // The renamed group keeps its id, so the edit renamed it rather than creating a new group.
        assertEquals(g, GroupsState.byTitle(server, "Casa"));
        waitFor(() -> started(a, GroupsSuccessActivity.class) != null);
    }

    private static android.widget.EditText findEditText(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = findEditText(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void removeMemberAndOutstandingDebtRefusal() throws Exception {
        MainActivity main = loginToMain();
        String ana = id("+34600000001"), luis = id("+34600000002"), marta = id("+34600000003");
        // Three members with an expense between Luis and Ana: Luis has an open balance and Marta
        // none, so removing Marta succeeds and removing Luis is refused.
        String g = GroupsState.group(server, "Piso", 1_600_000_000_000L, false, ana, luis, marta);
        GroupsState.expense(server, g, "Luz", 40, luis, ana);
        GroupMembersActivity a = Robolectric.buildActivity(GroupMembersActivity.class, open(main, g, GroupMembersActivity.class)).setup().get();
        Group group = a.getViewModel().group.getValue();
        // onRemove is called directly with the member from the loaded group, not through a tap.
        a.onRemove(member(group, marta));
        waitFor(() -> !GroupsState.members(server, g).contains(marta));
        // After the removal the list shows the two remaining members.
        waitFor(() -> a.contactsAdapter.getItemCount() == 2);
        a.onRemove(member(group, luis));
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof OutstandingDebtDialogFragment);
        // The refusal leaves Luis in the group on the server.
        assertTrue(GroupsState.members(server, g).contains(luis));
    }

    @Test
    public void addMembersFromTheContactsList() throws Exception {
        MainActivity main = loginToMain();
        String ana = id("+34600000001"), marta = id("+34600000003");
        String g = GroupsState.group(server, "Gym", 1_600_000_000_000L, false, ana, id("+34600000002"));
        AddContactsToGroupActivity a = Robolectric.buildActivity(AddContactsToGroupActivity.class, open(main, g, AddContactsToGroupActivity.class)).setup().get();
        // On creation the activity starts a contact picker for a result; the test answers it as if
        // Marta had been picked.
        Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        java.util.ArrayList<Contact> picked = new java.util.ArrayList<>();
        picked.add(new Contact(marta, "Marta", null, false));
        // The extra key is the one the picker's result is read from; any other key would leave the
        // pick empty.
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("es.syteza.appbizum.ui.contactslist.contact_list", picked));
        waitFor(() -> GroupsState.members(server, g).contains(marta));
        waitFor(() -> started(a, GroupsSuccessActivity.class) != null);
    }

    @Test
    public void leaveGroupWithoutDebtsGoesHome() throws Exception {
        MainActivity main = loginToMain();
        String ana = id("+34600000001"), luis = id("+34600000002");
        String g = GroupsState.group(server, "Viaje", 1_600_000_000_000L, false, ana, luis);
        GroupSettingsActivity a = Robolectric.buildActivity(GroupSettingsActivity.class, open(main, g, GroupSettingsActivity.class)).setup().get();
        ListView list = a.findViewById(es.syteza.appbizum.R.id.list_view);
        // Called for its side effects before the list's children are read; the idle lets the
        // list's posted work run.
        texts(a);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Row 3 of the settings list opens the leave dialog, which the button text check below
        // confirms.
        list.getChildAt(3).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View dialog = a.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        Button b = button(dialog);
        // Confirms the dialog is the leave confirmation before pressing it.
        assertEquals("Salir del grupo", b.getText().toString());
        b.performClick();
        waitFor(() -> !GroupsState.members(server, g).contains(ana));
        // Leaving a group without debts takes the user back to MainActivity.
        waitFor(() -> started(a, MainActivity.class) != null);
    }

    @Test
    public void serverErrorOpensGroupsErrorThenHome() throws Exception {
        MainActivity main = loginToMain();
        String g = GroupsState.group(server, "Cena", 1_600_000_000_000L, false, id("+34600000001"), id("+34600000002"));
        GroupSettingsActivity a = Robolectric.buildActivity(GroupSettingsActivity.class, open(main, g, GroupSettingsActivity.class)).setup().get();
        // a.cancel() runs while server.failing is true, and the test then expects
        // GroupsErrorActivity to be started.
        server.failing = true;
        a.cancel();
        Intent[] err = new Intent[1];
        waitFor(() -> (err[0] = started(a, GroupsErrorActivity.class)) != null);
        // Reset before the error screen is built so its own requests and later tests are not
        // affected.
        server.failing = false;
        GroupsErrorActivity e = Robolectric.buildActivity(GroupsErrorActivity.class, err[0]).setup().get();
        texts(e);
        // The error screen's first button leads to MainActivity.
        button(e.getWindow().getDecorView()).performClick();
        assertNotNull(started(e, MainActivity.class));
    }
}
