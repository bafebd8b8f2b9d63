/*
 * Seeds six operations on the test server, signs in as ANA and opens the activity tab. Each
 * operation's detail is then opened by tapping its list row: open() lays out the RecyclerView,
 * finds the row by reason and clicks it, then builds the DetailOperationActivity from the intent
 * MainActivity recorded. Each section taps a detail button and confirms its dialog with yes(). It
 * then checks one of two outcomes: the intent to ConfirmationActivity, finished by confirmWithOtp,
 * or the status the server records plus the toast. All sections share main and the server, and
 * each opens a different seeded operation.
 */
package es.syteza.appbizum.ui.operations;

import static es.syteza.appbizum.SignIn.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.enums.TransferType;
import app.scroll.loadmore.MultipleOperationAdapter;
import app.syteza.operations.actions.OperationsFragment;
import es.syteza.appbizum.R;
import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.SignIn;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;
import es.syteza.appbizum.ui.operations.detailOperation.additionalContent.AdditionalContentActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;
import standin.SeedOps;
import standin.StandInServer;

/** The operation detail: a row opens the detail; accept (to the end) or reject a request made to me, cancel a request or an invitation, refund (to the end) and repeat from the buttons the screen shows; additional content. */
@RunWith(RobolectricTestRunner.class)
public class DetailOperationTest {
    /**
     * ANA is the signed-in user throughout, and LUIS is the other party of most seeded operations.
     */
    static final String ANA = "+34600000001", LUIS = "+34600000002";
    /**
     * Set in actFromDetail before open() first reads it.
     */
    MainActivity main;

    /** Taps the list row with this reason and starts the detail screen from the intent the tap sent. */
    DetailOperationActivity open(String reason) throws Exception {
        // The fragment in main_container must already be the OperationsFragment, or the cast
        // fails.
        OperationsFragment f = (OperationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        MultipleOperationAdapter adapter = f.getAdapter();
        RecyclerView list = main.findViewById(R.id.listOperations);
        // An exact size plus layout() makes the list bind its rows, so
        // findViewHolderForAdapterPosition can return a holder for the chosen position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // pos stays -1 when no row has the reason; when several do, the last one wins.
        int pos = -1;
        for (int i = 0; i < adapter.operations.size(); i++) if (reason.equals(adapter.operations.get(i).getReason())) pos = i;
        ((MultipleOperationAdapter.MultipleOperationViewHolder) list.findViewHolderForAdapterPosition(pos)).binding.rootLayout.performClick();
        // Robolectric records the intent instead of starting the activity, so the detail is built
        // by hand from it.
        Intent i = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetailOperationActivity.class, i).setup().get();
    }

    /**
     * Clicks the positive button of the latest dialog, then runs the main looper so work posted by
     * the click completes.
     */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * performClick works on hidden views too, so the isShown check is what fails the test when the
     * screen does not offer the button.
     */
    static void tap(View v) {
        assertTrue(v.isShown());
        v.performClick();
    }

    /** Confirms on the confirmation screen with the OTP it asks for; the result screen's code. */
    static String confirmWithOtp(Intent toConfirm) throws Exception {
        // The OTP field must be visible before it is filled with the OTP the server holds for this
        // login.
        ConfirmationActivity c = Robolectric.buildActivity(ConfirmationActivity.class, toConfirm).setup().get();
        assertTrue(c.otpEditText.isShown());
        c.otpEditText.setText(TestServer.get().rest.otp);
        tap(c.findViewById(R.id.button_continuar));
        // Returns the "mensaje" extra of the intent to ResultActivity; the callers expect "00".
        return LoggedIn.next(c, ResultActivity.class).getStringExtra("mensaje");
    }

    @Test
    public void actFromDetail() throws Exception {
        StandInServer server = TestServer.get();
        server.rest.fyt = true;
        // All six operations are dated one minute back.
        Date t = new Date(System.currentTimeMillis() - 60_000);
        // Each seed returns the operation id that later assertions compare against; only rep is
        // seeded with the final flag true, and only rep is later asked for additional content.
        String acc = SeedOps.op(server, LUIS, "RV", "1200", "acc", ANA, "PENDIENTE", t, false);
        String rej = SeedOps.op(server, LUIS, "RV", "550", "rej", ANA, "PENDIENTE", t, false);
        String can = SeedOps.op(server, ANA, "RV", "600", "can", LUIS, "PENDIENTE", t, false);
        String ref = SeedOps.op(server, LUIS, "SV", "700", "ref", ANA, "ACEPTADA", t, false);
        String rep = SeedOps.op(server, ANA, "SV", "800", "rep", LUIS, "ACEPTADA", t, true);
        // The invitation goes to a number that is neither ANA nor LUIS, with status PENDIENTEA.
        String inv = SeedOps.op(server, ANA, "SV", "900", "inv", "+34699999999", "PENDIENTEA", t, false);
        main = Robolectric.buildActivity(MainActivity.class, SignIn.toMain(ANA)).setup().get();
        main.findViewById(R.id.navigation_actividad).performClick();
        // Waits for the fragment and for all six seeded rows, since loading is asynchronous.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof OperationsFragment
                && ((OperationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).getAdapter().operations.size() == 6);

        // accept a request made to me: "09", then the confirmation screen with "05" and the OTP
        DetailOperationActivity d = open("acc");
        // The detail opened from the list shows no toolbar navigation icon.
        assertNull(((androidx.appcompat.widget.Toolbar) d.findViewById(R.id.toolbar)).getNavigationIcon());
        assertTrue(d.binding.backButton.isShown());
        tap(d.binding.settleButton);
        Intent toConfirm = LoggedIn.next(d, ConfirmationActivity.class);
        CreateOperation c = toConfirm.getParcelableExtra("listOperation");
        // The operation passed to confirmation carries action type "05" and the id of the seeded
        // request.
        assertEquals("05", c.getOperationsSyteza().get(0).getAction().getType());
        assertEquals(acc, c.getOperationsSyteza().get(0).getAction().getOperationId());
        // The server reports the acceptance only after the OTP step, so the status is checked
        // after the result.
        assertEquals("00", confirmWithOtp(toConfirm));
        assertEquals("ACEPTADA", SeedOps.status(server, acc));

        // reject a request made to me from the action button: "12", the server denies it
        d = open("rej");
        tap(d.binding.backButton);
        yes();
        // The denial reaches the server asynchronously, so status and toast are polled rather than
        // read once.
        waitFor(() -> "DENEGADA".equals(SeedOps.status(server, rej)));
        waitFor(() -> main.getString(R.string.activities_action_toast_requestReject_title).equals(ShadowToast.getTextOfLatestToast()));

        // cancel my pending request: "04", the server cancels it, the screen shows it cancelled
        d = open("can");
        // A request ANA made shows no accept button.
        assertFalse(d.binding.settleButton.isShown());
        tap(d.binding.backButton);
        yes();
        waitFor(() -> "CANCELADA".equals(SeedOps.status(server, can)));
        waitFor(() -> main.getString(R.string.activities_action_toast_requestCancelation_title).equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the detail's own row status becomes the localized activities_cancel
        // text, not the server's CANCELADA, and the action button disappears.
        assertEquals(main.getString(R.string.activities_cancel), d.operation.getDetails().get(0).getStatus());
        assertFalse(d.binding.backButton.isShown());

        // cancel my invitation to an unregistered number: "14"
        d = open("inv");
        // The pending invitation offers no repeat.
        assertFalse(d.binding.closeButton.isShown());
        tap(d.binding.backButton);
        yes();
        waitFor(() -> "ANULADA".equals(SeedOps.status(server, inv)));
        waitFor(() -> main.getString(R.string.activities_action_toast_invitationCancelation_title).equals(ShadowToast.getTextOfLatestToast()));

        // refund a payment sent to me: "10", then the confirmation screen with "02" and the OTP
        d = open("ref");
        tap(d.binding.backButton);
        yes();
        // Unlike reject and cancel, the refund goes on to a confirmation screen after the dialog.
        toConfirm = LoggedIn.next(d, ConfirmationActivity.class);
        c = toConfirm.getParcelableExtra("listOperation");
        assertEquals("02", c.getOperationsSyteza().get(0).getAction().getType());
        // The refund's receiver is LUIS, who made the payment.
        assertEquals(LUIS, c.getOperationsSyteza().get(0).getAction().getRecieverId());
        assertEquals("00", confirmWithOtp(toConfirm));
        assertEquals("DEVUELTA", SeedOps.status(server, ref));

        // additional content, then repeat a settled payment of mine
        d = open("rep");
        // A settled payment ANA sent offers no action, only repeat.
        assertFalse(d.binding.backButton.isShown());
        tap(d.findViewById(R.id.additional_content));
        Intent media = shadowOf(d).getNextStartedActivity();
        // The additional-content screen is told which operation by the "operationId" extra.
        assertEquals(rep, media.getStringExtra("operationId"));
        AdditionalContentActivity a = Robolectric.buildActivity(AdditionalContentActivity.class, media).setup().get();
        // The loaded text equals the reason "rep" the payment was seeded with.
        waitFor(() -> "rep".equals(a.viewModel.textLiveData.getValue()));
        tap(d.binding.closeButton);
        yes();
        // Repeat opens SendRequestActivity with the old amount, type SendRepeat and LUIS as the
        // first contact.
        Intent again = shadowOf(d).getNextStartedActivity();
        assertEquals(SendRequestActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("800", again.getStringExtra("amount"));
        assertEquals(TransferType.SendRepeat, again.getSerializableExtra("type"));
        assertEquals(LUIS, ((app.data.entity.ContactsEntity) ((ArrayList<?>) again.getSerializableExtra("listContacts")).get(0)).number);
    }
}
