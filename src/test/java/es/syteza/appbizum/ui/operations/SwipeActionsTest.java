/*
 * Seeds three pending requests and opens the activity tab. For each row it takes the
 * SwipeActionCallback out of the list's ItemTouchHelper and reads the underlay buttons the
 * callback builds for that row. It then swipes the row with synthetic touch events and taps a
 * revealed button by its position. Accepting leads to a ConfirmationActivity intent; the test then
 * takes main through pause, stop, restart and resume, as on returning, and checks that the list
 * reloads with no row left swiped. Reject and cancel go straight to the server, and the list then
 * shows the new statuses.
 */
package es.syteza.appbizum.ui.operations;

import static es.syteza.appbizum.SignIn.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.scroll.loadmore.MultipleOperationAdapter;
import app.scroll.loadmore.SwipeActionCallback;
import app.syteza.operations.actions.OperationsFragment;
import es.syteza.appbizum.R;
import es.syteza.appbizum.SignIn;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.main.MainActivity;
import standin.SeedOps;
import standin.StandInServer;

/** The operations list: the buttons a swiped row reveals, per state: accept, reject, cancel; rows swiped open in turn in one visit, also after backing out of a confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SwipeActionsTest {
    static final String ANA = "+34600000001", LUIS = "+34600000002";
    MainActivity main;
    OperationsFragment f;
    /**
     * Set by each buttons() call; swipeAndTap reads swipedPos and buttonWidth from it, so
     * buttons() must run first.
     */
    SwipeActionCallback callback;

    /** The buttons the swipe callback reveals on the row with this reason, by title. */
    List<SwipeActionCallback.UnderlayButton> buttons(String reason, int[] pos) throws Exception {
        RecyclerView list = main.findViewById(R.id.listOperations);
        ItemTouchHelper helper = null;
        // When the list has several ItemTouchHelper decorations the last one is used; with none,
        // helper stays null.
        for (int i = 0; i < list.getItemDecorationCount(); i++) if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        // The callback is private to ItemTouchHelper, so it is read by reflection.
        java.lang.reflect.Field cb = ItemTouchHelper.class.getDeclaredField("mCallback");
        cb.setAccessible(true);
        callback = (SwipeActionCallback) cb.get(helper);
        MultipleOperationAdapter adapter = f.getAdapter();
        // The one-element pos array carries the row index back to the caller along with the
        // buttons; the last matching row wins.
        for (int i = 0; i < adapter.operations.size(); i++) if (reason.equals(adapter.operations.get(i).getReason())) pos[0] = i;
        List<SwipeActionCallback.UnderlayButton> out = new ArrayList<>();
        callback.instantiateUnderlayButton(list.findViewHolderForAdapterPosition(pos[0]), out);
        return out;
    }

    /** Swipes the row at pos to the left across the list as a finger does (held still before lifting), the list drawn each frame, then taps the revealed button at index where it shows. */
    void swipeAndTap(int pos, int index) {
        RecyclerView list = main.findViewById(R.id.listOperations);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        assertTrue(row.isShown());
        // Every event is sent at the vertical middle of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger goes down 10 px inside the right edge and moves 100 px left every 40 ms for
        // ten steps, 1000 px in all.
        touch(list, t, 0, MotionEvent.ACTION_DOWN, row.getRight() - 10, y);
        for (int i = 1; i <= 10; i++) touch(list, t, 40 * i, MotionEvent.ACTION_MOVE, row.getRight() - 10 - 100 * i, y);
        // A move to the same point 400 ms after the last step means the finger has stopped before
        // it lifts at 900 ms.
        touch(list, t, 800, MotionEvent.ACTION_MOVE, row.getRight() - 1010, y);
        touch(list, t, 900, MotionEvent.ACTION_UP, row.getRight() - 1010, y);
        // Half a second of looper time lets the swipe settle before swipedPos is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(pos, callback.swipedPos);
        // Buttons are counted from the right edge: index 0 is centred at right − 0.5 ×
        // buttonWidth, index 1 at right − 1.5 × buttonWidth. With a width of 300 on a 1080 px row,
        // that is 930 and 630.
        float x = row.getRight() - (index + 0.5f) * callback.buttonWidth;
        t = SystemClock.uptimeMillis();
        touch(list, t, 0, MotionEvent.ACTION_DOWN, x, y);
        touch(list, t, 50, MotionEvent.ACTION_UP, x, y);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void touch(View v, long down, long after, int action, float x, float y) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; each
        // event's time is the shared down time plus its offset.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + after, action, x, y, 0));
        // The list is drawn after every event so that ItemTouchHelper and its callback draw as
        // they would each frame on a device.
        v.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeButtonsAct() throws Exception {
        StandInServer server = TestServer.get();
        Date t = new Date(System.currentTimeMillis() - 60_000);
        String acc = SeedOps.op(server, LUIS, "RV", "550", "acc", ANA, "PENDIENTE", t, false);
        String rej = SeedOps.op(server, LUIS, "RV", "500", "rej", ANA, "PENDIENTE", t, false);
        String can = SeedOps.op(server, ANA, "RV", "600", "can", LUIS, "PENDIENTE", t, false);
        shadowOf(androidx.test.core.app.ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        es.syteza.appbizum.DeviceContacts.install();
        // The controller is kept so that main's lifecycle can be driven after the confirmation
        // intent.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, SignIn.toMain(ANA)).setup();
        main = controller.get();
        main.findViewById(R.id.navigation_actividad).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof OperationsFragment
                && ((OperationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).getAdapter().operations.size() == 3);
        f = (OperationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);

        int[] pos = new int[1];
        List<SwipeActionCallback.UnderlayButton> b = buttons("acc", pos);
        // The request made to ANA offers two buttons: accept first, then reject.
        assertEquals(2, b.size());
        assertEquals(main.getString(R.string.accept), b.get(0).text);
        assertEquals(main.getString(R.string.activities_action_alert_requestReject_title), b.get(1).text);
        swipeAndTap(pos[0], 0);
        yes();
        Intent[] next = new Intent[1];
        // Polls the recorded started activities, skips intents without a component and keeps the
        // first one that has one.
        waitFor(() -> { Intent i = shadowOf(main).getNextStartedActivity(); if (i != null && i.getComponent() != null) next[0] = i; return next[0] != null; });
        assertEquals(ConfirmationActivity.class.getName(), next[0].getComponent().getClassName());
        CreateOperation c = next[0].getParcelableExtra("listOperation");
        assertEquals("05", c.getOperationsSyteza().get(0).getAction().getType());
        assertEquals(acc, c.getOperationsSyteza().get(0).getAction().getOperationId());
        // backing out of the confirmation reloads the list; the next swipe opens the row it is made on
        Object shown = f.getViewModel().operationsLiveData.getValue();
        controller.pause().stop().restart().resume();
        waitFor(() -> f.getViewModel().operationsLiveData.getValue() != shown);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // -1 means no row is swiped, and every row must be back at zero horizontal translation.
        assertEquals(-1, callback.swipedPos);
        RecyclerView list = main.findViewById(R.id.listOperations);
        for (int i = 0; i < list.getChildCount(); i++) assertEquals(0f, list.getChildAt(i).getTranslationX(), 0f);

        b = buttons("rej", pos);
        // Index 1 is the reject button, the second from the right edge.
        swipeAndTap(pos[0], 1);
        yes();
        waitFor(() -> "DENEGADA".equals(SeedOps.status(server, rej)));
        waitFor(() -> main.getString(R.string.activities_action_toast_requestReject_title).equals(ShadowToast.getTextOfLatestToast()));
        // The row in the list must also show the new status, not just the server.
        waitFor(() -> f.getAdapter().operations.stream().anyMatch(o -> o.getReason().equals("rej") && o.getDetails().get(0).getStatus().equals("DENEGADA")));

        b = buttons("can", pos);
        // ANA's own request offers a single cancel button.
        assertEquals(1, b.size());
        swipeAndTap(pos[0], 0);
        yes();
        waitFor(() -> "CANCELADA".equals(SeedOps.status(server, can)));
        waitFor(() -> f.getAdapter().operations.stream().anyMatch(o -> o.getReason().equals("can") && o.getDetails().get(0).getStatus().equals("CANCELADA")));
    }
}
