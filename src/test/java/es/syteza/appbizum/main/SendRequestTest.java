/*
 * Drives SendRequestActivity for one registered and one unregistered contact. The test finds
 * SendValidationFragment's view among the activity's fragments and checks the amount limits and
 * decimal formatting, then sends with a concept and inspects the CreateOperation passed to
 * ConfirmationActivity. It also recreates the activity to check that the confirmation screen is
 * not opened twice. The static helpers sent and contact are reused by the other main-package tests
 * to reach confirmation or result screens quickly.
 */
package es.syteza.appbizum.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;

import app.data.entity.ContactsEntity;
import app.validation.send.SendValidationFragment;
import es.syteza.appbizum.GroupsSession;
import es.syteza.appbizum.R;
import es.syteza.appbizum.Session;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.models.createOperation.OperationSyteza;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Send money to a registered and an unregistered contact: amount limits, then the server's validation, then the confirmation screen. */
@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {
    @Test
    public void sendToTwoContactsValidatesAndConfirms() throws Exception {
        Session.login();
        ArrayList<ContactsEntity> to = new ArrayList<>(List.of(contact("Luis", "+34600000002"), contact("Pedro", "+34699999999")));
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), SendRequestActivity.class).putParcelableArrayListExtra("listContacts", to);
        ActivityController<SendRequestActivity> screen = Robolectric.buildActivity(SendRequestActivity.class, start).setup();
        SendRequestActivity send = screen.get();
        String shown = GroupsSession.texts(send);
        assertTrue(shown, shown.contains("|Luis|") && shown.contains("|Pedro|"));
        View page = null;
        // page stays null if no SendValidationFragment is attached, and the next lookup would then
        // throw.
        for (Fragment f : send.getSupportFragmentManager().getFragments()) if (f instanceof SendValidationFragment) page = f.getView();
        EditText amount = page.findViewById(R.id.amount);
        View button = page.findViewById(R.id.button_send);
        assertFalse(button.isEnabled());
        // "0,1" is below the minimum, so the button stays off and the layout shows an error.
        // "1500" is above the limit and also keeps the button off.
        amount.setText("0,1");
        assertFalse(button.isEnabled());
        assertNotNull(((TextInputLayout) page.findViewById(R.id.amount_layout)).getError());
        amount.setText("1500");
        assertFalse(button.isEnabled());
        amount.setText("12.5");
        // A dot typed as the separator is rewritten as a comma, and "12,5" enables the button.
        assertEquals("12,5", amount.getText().toString());
        assertTrue(button.isEnabled());
        ((EditText) page.findViewById(R.id.concepto)).setText("Cena");
        button.performClick();

        CreateOperation op = Session.next(send, ConfirmationActivity.class).getParcelableExtra("listOperation");
        // The amount is in cents: 12,5 becomes "1250". The concept is carried as the reason, and a
        // successful validation leaves getError() null.
        assertEquals("1250", op.getAmount());
        assertEquals("Cena", op.getReason());
        assertNull(op.getError());
        assertTrue(op.getOperationId().startsWith("M"));
        List<String> actions = new ArrayList<>();
        for (OperationSyteza o : op.getOperationsSyteza()) actions.add(o.getAction().getRecieverId() + ":" + o.getAction().getType() + ":" + o.getContact().name);
        // Each receiver gets an action type by registration: "01" for the registered contact and
        // "07" for the unregistered one, in the order the contacts were given.
        assertEquals(List.of("+34600000002:01:Luis", "+34699999999:07:Pedro"), actions);
        // turned once the confirmation is open, the send screen doesn't open it again
        SendRequestActivity turned = screen.recreate().get();
        // Idling the main looper runs any posts queued by the recreation before the test checks
        // that no new activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(turned).getNextStartedActivity());

        // a send to one's own number: the server's "06", whose text says the receiver can't take it
        assertEquals("06", sent("5", ResultActivity.class, contact("Ana", "+34600000001")).getStringExtra("mensaje"));
    }

    /** The send screen as the picker opens it, an amount typed and sent: the Intent it opens next. */
    public static Intent sent(String amount, Class<?> next, ContactsEntity... to) throws Exception {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), SendRequestActivity.class).putParcelableArrayListExtra("listContacts", new ArrayList<>(List.of(to)));
        SendRequestActivity send = Robolectric.buildActivity(SendRequestActivity.class, start).setup().get();
        for (Fragment f : send.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendValidationFragment) {
                ((EditText) f.getView().findViewById(R.id.amount)).setText(amount);
                f.getView().findViewById(R.id.button_send).performClick();
            }
        }
        return Session.next(send, next);
    }

    /**
     * The constructor's remaining arguments are fixed, so contacts differ only by name and number.
     */
    public static ContactsEntity contact(String name, String number) {
        return new ContactsEntity(name, number, null, false, "S", 0, null, null);
    }
}
