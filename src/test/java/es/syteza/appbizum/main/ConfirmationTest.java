/*
 * Confirms a 200 send to four contacts: two registered, one unregistered and one malformed number.
 * The test checks that all three recipient sections are shown, along with the fee, the send texts
 * and the OTP field. It first submits a code that differs from the server's, expecting an inline
 * error and no navigation, then submits the right code and expects the result screen with "00".
 * Last, it reads the operation back from the server and checks the amount and each receiver's
 * state.
 */
package es.syteza.appbizum.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import es.syteza.appbizum.GroupsSession;
import es.syteza.appbizum.R;
import es.syteza.appbizum.Session;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Confirm a send with fees to two registered, an unregistered and an invalid contact: lists, send texts, fees, OTP (wrong, then right), result, server state. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationTest {
    @Test
    public void otpThenConfirmed() throws Exception {
        Session.login();
        // SendRequestTest.sent types the amount on the send screen and returns the Intent it
        // opens. "+34 555 12" is the contact meant to land in the invalid section.
        Intent toConfirm = SendRequestTest.sent("200", ConfirmationActivity.class,
                SendRequestTest.contact("Luis", "+34600000002"), SendRequestTest.contact("Marta", "+34600000003"), SendRequestTest.contact("Pedro", "+34699999999"),
                SendRequestTest.contact("Tienda", "+34 555 12"));
        ConfirmationActivity c = Robolectric.buildActivity(ConfirmationActivity.class, toConfirm).setup().get();
        // All three sections are visible because the recipients include at least one registered,
        // one unregistered and one invalid contact.
        assertEquals(View.VISIBLE, c.findViewById(R.id.confirmation_register_usersID).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.confirmation_no_register_usersID).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.confirmation_erroneus_usersID).getVisibility());
        String shown = GroupsSession.texts(c);
        assertTrue(shown, shown.contains("|Luis|") && shown.contains("|Marta|") && shown.contains("|Pedro|") && shown.contains("|Tienda|"));
        // The fee, 1,00, is read from validationService.errors on the view model.
        assertEquals("1,00", c.viewModel.validationService.errors.getValue());
        assertEquals(c.getString(R.string.confirmation_register_users_s), c.viewModel.signatureService.concept);
        // The amount is shown with a comma decimal, so 200 becomes "200,00".
        assertTrue(c.viewModel.operationService.description.startsWith("Recibirán 200,00"));
        View go = c.findViewById(R.id.button_continuar);
        TextInputLayout otp = c.findViewById(R.id.otp_layout);
        assertTrue(otp.isShown());
        assertEquals(c.getString(R.string.confirmation_otp_placeholder), String.valueOf(otp.getHint()));

        // The code picked always differs from the server's: 111111 if the server expects 000000,
        // otherwise 000000.
        c.otpEditText.setText(Session.server.rest.otp.equals("000000") ? "111111" : "000000");
        go.performClick();
        // The error is set asynchronously after the click, so the test waits for it. No activity
        // may have been started.
        Session.waitFor(() -> otp.getError() != null);
        assertEquals(c.getString(R.string.result_otp_error), otp.getError().toString());
        assertNull(shadowOf(c).getNextStartedActivity());

        c.otpEditText.setText(Session.server.rest.otp);
        go.performClick();
        Intent result = Session.next(c, ResultActivity.class);
        assertEquals("00", result.getStringExtra("mensaje"));
        // The first operation the server returns holds the amount in cents, so 200 is stored as
        // "20000".
        MultipleOperation op = c.viewModel.getApiService().fetchOperations("", "").blockingFirst().getResults().get(0);
        assertEquals("20000", op.getAmount());
        List<String> states = new ArrayList<>();
        for (SimpleOperation s : op.getDetails()) states.add(s.getRecieverId() + ":" + s.getStatus());
        // There are only three details for four contacts, since the malformed number is not sent.
        // Both registered receivers are ACEPTADA and the unregistered one is PENDIENTEA, in that
        // order.
        assertEquals(List.of("+34600000002:ACEPTADA", "+34600000003:ACEPTADA", "+34699999999:PENDIENTEA"), states);
    }
}
