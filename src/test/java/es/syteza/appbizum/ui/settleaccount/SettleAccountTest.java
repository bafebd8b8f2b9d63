/*
 * Drives a group's settle-accounts tab: marking a debt as received, the minimum and maximum amount
 * dialogs, and paying through the app. Each test logs in, creates a group and seeds expenses
 * through GroupSession helpers, then opens the group screen and reads the settle tab's rows. The
 * expected euro values follow from the seeded expenses. A debt above the ceiling is offered in
 * parts, and a remainder below the minimum is raised to that minimum at the cost of the full part.
 */
package es.syteza.appbizum.ui.settleaccount;

import static es.syteza.appbizum.GroupSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

import app.databinding.ItemGroupAccountBinding;
import app.databinding.SettleAccountBinding2;
import app.ui.group.dialogs.MaxAmountAccountDialogFragment;
import app.ui.group.dialogs.MinAmountAccountDialogFragment;
import es.syteza.appbizum.models.GroupAccount;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;

/** The settle-accounts tab, marking a debt as paid, paying through the app, and the amount limits. */
@RunWith(RobolectricTestRunner.class)
public class SettleAccountTest {

    /** The settle tab's rows, in the order of the group's members (Luis, Marta). */
    static List<View> accounts(GroupActivity group) throws Exception {
        // Page 1 of the pager is the settle tab. FragmentStateAdapter tags its fragments "f" plus
        // the item id, which is why the tag is "f1".
        group.binding.viewPager.setCurrentItem(1, false);
        waitFor(() -> group.getSupportFragmentManager().findFragmentByTag("f1") != null);
        View tab = group.getSupportFragmentManager().findFragmentByTag("f1").getView();
        // Rows are bound asynchronously. Waiting for both of them keeps the returned list from
        // being empty or partial.
        waitFor(() -> rows(tab).size() == 2);
        return rows(tab);
    }

    @Test
    public void markAsPaid() throws Exception {
        login();
        String g = createGroup(), luis = id("+34600000002");
        Map<String, float[]> debts = new HashMap<>();
        debts.put(luis, new float[]{20, 20});
        debts.put(id("+34600000001"), new float[]{10, 10});
        // Seeds one 30 € expense. The debts map gives one member 20 and the logged-in user 10, and
        // leaves the third member out.
        addExpense(g, 30f, 3, debts);
        GroupActivity group = openGroup(g);
        // The second row's member has no share in the expense, so its zero balance opens nothing.
        accounts(group).get(1).performClick();
        assertNull(shadowOf(group).getNextStartedActivity());
        // The first row's member owes part of the expense, so the settle screen opens with a
        // "Recibir" button.
        accounts(group).get(0).performClick();
        SettleAccountActivity settle = next(group, SettleAccountActivity.class);
        SettleAccountBinding2 b = binding(settle);
        assertEquals(View.VISIBLE, b.payButton.getVisibility());
        assertEquals("Saldar cuentas", ((TextView) settle.findViewById(es.syteza.appbizum.R.id.title)).getText().toString());
        assertEquals("Recibir", b.payButton.getText().toString());
        // Marking the debt as received finishes the screen and opens the success screen. The
        // group's balance with that member then reaches zero.
        b.payButton.performClick();
        waitFor(settle::isFinishing);
        assertEquals(GroupsSuccessActivity.class.getName(), shadowOf(settle).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0f, balance(g, luis), 0f);
    }

    @Test
    public void amountLimitsAndPayThroughTheApp() throws Exception {
        login();
        String g = createGroup(), ana = id("+34600000001"), luis = id("+34600000002");
        // The logged-in user ends up owing 1500,20 € here. The max dialog splits this into a 1000
        // € part and a 500,20 € part.
        paid(g, 1500.2f, luis, ana);
        // 0,30 € with another member is below the minimum, so tapping that row opens the
        // minimum-amount dialog instead of a screen.
        paid(g, 0.3f, id("+34600000003"), ana);
        GroupActivity group = openGroup(g);
        accounts(group).get(1).performClick();
        waitFor(() -> group.getSupportFragmentManager().findFragmentByTag("dialog") instanceof MinAmountAccountDialogFragment);
        ((DialogFragment) group.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        accounts(group).get(0).performClick();
        DialogFragment[] max = new DialogFragment[1];
        // A one-element array lets the lambda both wait for the dialog and keep the one it found.
        waitFor(() -> (max[0] = (DialogFragment) group.getSupportFragmentManager().findFragmentByTag("dialog")) instanceof MaxAmountAccountDialogFragment);
        List<View> parts = rows(max[0].getDialog().getWindow().getDecorView());
        assertEquals(2, parts.size());
        assertEquals("500,20 €", bindingIn(parts.get(1), ItemGroupAccountBinding.class).balanceText3.getText().toString());
        parts.get(0).performClick();
        Intent i = shadowOf(group).getNextStartedActivity();
        // The first part carries a balance of a full -1000 €, negative because the user is the one
        // who pays.
        assertEquals(-1000f, ((GroupAccount) i.getParcelableExtra("group_account")).getBalance(), 0f);
        SettleAccountActivity settle = org.robolectric.Robolectric.buildActivity(SettleAccountActivity.class, i).setup().get();
        SettleAccountBinding2 b = binding(settle);
        assertEquals(View.VISIBLE, b.receiveButton.getVisibility());
        assertEquals("Pagar", b.receiveButton.getText().toString());
        b.receiveButton.performClick();
        Intent[] send = new Intent[1];
        waitFor(() -> (send[0] = shadowOf(settle).getNextStartedActivity()) != null);
        assertEquals(SendRequestActivity.class.getName(), send[0].getComponent().getClassName());
        // The amount is passed as a string a hundred times the euro value, so 1000 € gives
        // "100000".
        assertEquals("100000", send[0].getStringExtra("amount"));
        assertNotNull(send[0].getStringExtra("idTCK"));
        // The payee arrives as a contact list whose first entry holds the creditor's phone number.
        assertEquals("+34600000002", ((app.data.entity.ContactsEntity) send[0].getParcelableArrayListExtra("listContacts").get(0)).number);
    }

    /** Over 1000 € by less than the 0,50 € minimum: the full part gives up the difference to the last one. */
    @Test
    public void remainderUnderTheMinimumIsToppedUp() throws Exception {
        login();
        String g = createGroup(), ana = id("+34600000001");
        // 1000,30 € would split into 1000 € and 0,30 €. Because 0,30 € is under the 0,50 €
        // minimum, the first part drops to 999,80 € and the second rises to 0,50 €, still 1000,30
        // € in total.
        paid(g, 1000.3f, id("+34600000002"), ana);
        // A second small debt keeps the settle tab at two rows, which accounts waits for.
        paid(g, 0.3f, id("+34600000003"), ana);
        GroupActivity group = openGroup(g);
        accounts(group).get(0).performClick();
        DialogFragment[] max = new DialogFragment[1];
        waitFor(() -> (max[0] = (DialogFragment) group.getSupportFragmentManager().findFragmentByTag("dialog")) instanceof MaxAmountAccountDialogFragment);
        List<View> parts = rows(max[0].getDialog().getWindow().getDecorView());
        assertEquals("999,80 €", bindingIn(parts.get(0), ItemGroupAccountBinding.class).balanceText3.getText().toString());
        assertEquals("0,50 €", bindingIn(parts.get(1), ItemGroupAccountBinding.class).balanceText3.getText().toString());
    }
}
