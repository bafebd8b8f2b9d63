/*
 * Checks the rule stored as parameter "op": when it is "false", a screen opened for several
 * contacts starts on the request tab. Touching the send tab shows a toast and leaves the selection
 * unchanged. The request then produces action types "03" for the registered contact and "08" for
 * the unregistered one, with the hint text as the reason. On the confirmation screen it shows
 * request texts, a days notice of "7" and no OTP field.
 */
package es.syteza.appbizum.main;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import app.data.entity.ParametersEntity;
import app.data.repository.ParametersRepository;
import app.validation.request.RequestValidationFragment;
import es.syteza.appbizum.R;
import es.syteza.appbizum.Session;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The send rule: with parameter op false, several contacts may only be asked for money: the request tab, request and invitation codes. */
@RunWith(RobolectricTestRunner.class)
public class SendRulesTest {
    @Test
    public void opFalseAllowsOnlyRequestsToSeveral() throws Exception {
        Session.login();
        // The parameter goes into the local database before SendRequestActivity is built, so the
        // screen sees it when it sets up its tabs.
        new ParametersRepository(AppDatabase.Companion.getInstance(ApplicationProvider.getApplicationContext()).parametersDao())
                .saveParameter(new ParametersEntity("op", "false"));
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), SendRequestActivity.class).putParcelableArrayListExtra("listContacts",
                new ArrayList<>(List.of(SendRequestTest.contact("Luis", "+34600000002"), SendRequestTest.contact("Pedro", "+34699999999"))));
        SendRequestActivity send = Robolectric.buildActivity(SendRequestActivity.class, start).setup().get();
        TabLayout tabs = send.findViewById(R.id.tabLayout);
        // Position 1 is the request tab. With op false and two contacts, the screen starts there
        // instead of on send.
        assertEquals(1, tabs.getSelectedTabPosition());
        // the send tab, touched, stays unselected and says why
        View sendTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertTrue(sendTab.isShown());
        // A single ACTION_DOWN at (5, 5) is enough to trigger the refusal toast. The selection
        // stays on position 1.
        sendTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(send.getString(R.string.validation_send_noAllow), ShadowToast.getTextOfLatestToast());
        assertEquals(1, tabs.getSelectedTabPosition());
        for (Fragment f : send.getSupportFragmentManager().getFragments()) {
            if (f instanceof RequestValidationFragment) {
                ((EditText) f.getView().findViewById(R.id.amount)).setText("5");
                f.getView().findViewById(R.id.button_send).performClick();
            }
        }
        Intent toConfirm = Session.next(send, ConfirmationActivity.class);
        CreateOperation op = toConfirm.getParcelableExtra("listOperation");
        // Action types follow registration: "03" for the registered contact and "08" for the
        // unregistered one. With no concept typed, the reason is the request hint text.
        assertEquals("03", op.getOperationsSyteza().get(0).getAction().getType());
        assertEquals("08", op.getOperationsSyteza().get(1).getAction().getType());
        assertEquals(send.getString(R.string.validation_request_reason_hint), op.getReason());
        // a request carries no fees: request texts, the days notice and no OTP
        ConfirmationActivity c = Robolectric.buildActivity(ConfirmationActivity.class, toConfirm).setup().get();
        assertEquals(c.getString(R.string.confirmation_register_users_r), c.viewModel.signatureService.concept);
        assertTrue(c.viewModel.operationService.description.startsWith("Les pedirás 5,00"));
        // The days notice is read from retryService.errors as "7". otpEditText is null because a
        // request asks for no OTP.
        assertEquals("7", c.viewModel.retryService.errors.getValue());
        assertNull(c.otpEditText);
    }
}
