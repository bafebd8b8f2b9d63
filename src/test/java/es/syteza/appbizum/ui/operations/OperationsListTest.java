/*
 * Seeds eleven accepted payments from ANA to LUIS, one minute apart, and one denied request from
 * forty days back. It then drives the activity tab in order: a first page of ten rows, a scroll
 * that loads the rest, a pull to refresh that returns to the first page, a date filter narrowed to
 * the old day, a row opening the detail, and deleting the filter. Every step waits on the
 * adapter's operations list because loading is asynchronous. Each step starts from the list state
 * the previous one left.
 */
package es.syteza.appbizum.ui.operations;

import static es.syteza.appbizum.SignIn.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yongbeom.aircalendar.AirCalendarDatePickerActivity;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.scroll.loadmore.MultipleOperationAdapter;
import app.syteza.operations.actions.OperationsFragment;
import es.syteza.appbizum.R;
import es.syteza.appbizum.SignIn;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.ui.launch.TestServer;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;
import standin.SeedOps;
import standin.StandInServer;

/** The activity tab's list, load more, pull to refresh, the date filter and a row opening the detail. */
@RunWith(RobolectricTestRunner.class)
public class OperationsListTest {
    static final String ANA = "+34600000001", LUIS = "+34600000002";

    @Test
    public void listLoadMoreRefreshFilterAndOpen() throws Exception {
        StandInServer server = TestServer.get();
        long now = System.currentTimeMillis();
        // Amounts run 100 to 1100; i = 0 is the newest (one minute back) with amount "100", so it
        // is expected first in the list.
        for (int i = 0; i < 11; i++) SeedOps.op(server, ANA, "SV", String.valueOf(100 * (i + 1)), "r" + i, LUIS, "ACEPTADA", new Date(now - (i + 1) * 60_000L), false);
        Calendar old = Calendar.getInstance();
        // Forty days back makes it the oldest operation, expected as the last of the twelve rows.
        old.add(Calendar.DAY_OF_MONTH, -40);
        SeedOps.op(server, LUIS, "RV", "4000", "old", ANA, "DENEGADA", old.getTime(), false);

        // contacts already allowed, so the home tab asks for no permission
        shadowOf(androidx.test.core.app.ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        es.syteza.appbizum.DeviceContacts.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.toMain(ANA)).setup().get();
        main.findViewById(R.id.navigation_actividad).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof OperationsFragment);
        OperationsFragment f = (OperationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        MultipleOperationAdapter adapter = f.getAdapter();
        // The first page holds ten of the twelve seeded operations.
        waitFor(() -> adapter.operations.size() == 10);
        assertEquals("100", adapter.operations.get(0).getAmount());
        // Seeded as "SV" but listed from ANA's side as "SS"; LUIS's "RV" request to her is listed
        // as "RR" below.
        assertEquals("SS", adapter.operations.get(0).getType());

        RecyclerView list = main.findViewById(R.id.listOperations);
        // Scrolling far past the end triggers the load of the next page.
        list.scrollBy(0, 100_000);
        // The wait also requires that no entry in the list is null.
        waitFor(() -> adapter.operations.size() == 12 && !adapter.operations.contains(null));
        assertEquals("RR", adapter.operations.get(11).getType());

        // Dated now, so it becomes the newest operation.
        SeedOps.op(server, ANA, "SV", "50", "new", LUIS, "ACEPTADA", new Date(), false);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // No swipe gesture is made, so the private mListener is read by reflection and onRefresh()
        // is called directly.
        java.lang.reflect.Field l = SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) l.get(swipe)).onRefresh();
        // After refresh the list is back to one page of ten, with the new 50 row first.
        waitFor(() -> adapter.operations.size() == 10 && "50".equals(adapter.operations.get(0).getAmount()));

        main.findViewById(R.id.calendar).performClick();
        // The calendar starts the picker for a result, and Robolectric records that request
        // instead of running it.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AirCalendarDatePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        AirCalendarDatePickerActivity picker = Robolectric.buildActivity(AirCalendarDatePickerActivity.class, pick.intent).setup().get();
        // Start and end are both the old day, so only the old request falls in the range.
        picker.setRange(old, old);
        picker.selectButton.performClick();
        // The picker's result code and data are handed back to main as the result of the recorded
        // request.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> adapter.operations.size() == 1);
        assertEquals("4000", adapter.operations.get(0).getAmount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.filter).getVisibility());
        // The filter label shows the day in %tF form, year-month-day.
        assertEquals(String.format("%tF", old), ((TextView) main.findViewById(R.id.date_filter)).getText().toString());

        // The list must be laid out again so that row 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((MultipleOperationAdapter.MultipleOperationViewHolder) list.findViewHolderForAdapterPosition(0)).binding.rootLayout.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailOperationActivity.class.getName(), detail.getComponent().getClassName());
        MultipleOperation op = detail.getParcelableExtra("operations");
        assertEquals("old", op.getReason());
        // In the old request, ANA is the receiver.
        assertEquals(ANA, op.getDetails().get(0).getRecieverId());

        // Deleting the filter reloads the unfiltered first page of ten.
        f.requireView().findViewById(R.id.buttonDelete).performClick();
        waitFor(() -> adapter.operations.size() == 10);
    }
}
