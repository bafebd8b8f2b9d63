/*
 * Covers an existing expense opened from the group feed: its detail screen, deleting it through
 * the confirmation sheet, and editing its split. openExpense logs in, creates a group with a 30
 * expense through the session helpers and opens it from the first feed row. takeLuisOutAndTurn
 * then opens the split editor, clears the second member's amount, recreates the activity as a
 * rotation would and checks the cleared value survives. The group id goes back through a
 * one-element array because openExpense already returns the activity.
 */
package es.syteza.appbizum.ui.expensedetail;

import static es.syteza.appbizum.GroupSession.*;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.databinding.ExpenseDetailBinding2;
import app.databinding.ExpenseItemBinding;
import app.databinding.ExpenseRemoveBinding;
import app.databinding.EditExpenseSummaryBinding;
import es.syteza.appbizum.ui.editexpense.EditExpenseSummaryActivity;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.splitexpense.SplitExpenseActivity;

/** An expense opened from the group's feed, deleted; and split again and saved (edit). */
@RunWith(RobolectricTestRunner.class)
public class ExpenseDetailTest {

    /** Ana paid 30 for the hotel: Luis owes 20 of it and Ana's own part is 10 (exact split, or the server's type with these quantities); opened from the feed. */
    static ExpenseDetailActivity openExpense(String[] groupId) throws Exception {
        // Defaults to type 3 with first figures 20 and 10, which sum to the 30 total.
        return openExpense(groupId, 3, 20, 10);
    }

    static ExpenseDetailActivity openExpense(String[] groupId, int type, float luis, float ana) throws Exception {
        login();
        groupId[0] = createGroup();
        Map<String, float[]> debts = new HashMap<>();
        // The second element stays 20 and 10 whatever the type, summing to 30, while the first
        // follows the type: in the percentage call, 200/3 and 100/3 sum to 100.
        debts.put(id("+34600000002"), new float[]{luis, 20});
        debts.put(id("+34600000001"), new float[]{ana, 10});
        addExpense(groupId[0], 30f, type, debts);
        GroupActivity group = openGroup(groupId[0]);
        // The feed is the pager fragment tagged f0, created after the group screen, and its rows
        // appear only once its data loads, so both are polled.
        waitFor(() -> group.getSupportFragmentManager().findFragmentByTag("f0") != null);
        View feed = group.getSupportFragmentManager().findFragmentByTag("f0").getView();
        waitFor(() -> !rows(feed).isEmpty());
        bindingIn(feed, ExpenseItemBinding.class).getRoot().performClick();
        ExpenseDetailActivity detail = next(group, ExpenseDetailActivity.class);
        // Callers read the detail binding right after return, so the expense must already be
        // loaded in the view model.
        waitFor(() -> detail.getViewModel().expense.getValue() != null);
        return detail;
    }

    @Test
    public void expenseDetailThenDelete() throws Exception {
        String[] g = new String[1];
        ExpenseDetailActivity detail = openExpense(g);
        ExpenseDetailBinding2 b = binding(detail);
        // Waiting on the concept text makes sure binding has run before any text is compared.
        waitFor(() -> b.mboundView5.getText().length() > 0);
        assertEquals("Hotel", b.mboundView5.getText().toString());
        assertEquals("30,00 €", b.mboundView4.getText().toString());
        // One row per member holding a share of the expense.
        assertEquals(2, rows(b.recyclerView).size());
        assertEquals("Añadido por ti", b.mboundView1.getText().toString());
        assertEquals(View.VISIBLE, b.mboundView8.getVisibility());
        assertEquals("Eliminar", b.mboundView8.getText().toString());
        b.mboundView8.performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View sheet = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        bindingIn(sheet, ExpenseRemoveBinding.class).removeButton.performClick();
        waitFor(detail::isFinishing);
        // Deletion is checked on the server's activity feed, not only by the screen closing.
        assertTrue(activity(g[0]).getExpenseMovements().isEmpty());
    }

    @Test
    public void editExpenseSplitEqually() throws Exception {
        String[] g = new String[1];
        ExpenseDetailActivity detail = openExpense(g);
        SplitExpenseActivity split = takeLuisOutAndTurn(detail, 1);
        // Tab 0 is the equal split; switching to it clears the debts, and selecting every row
        // fills them with three again.
        split.viewModel.distributionTab.setValue(0);
        waitFor(() -> split.viewModel.debts.getValue().isEmpty());
        for (View row : rows(split.getSupportFragmentManager().findFragmentById(es.syteza.appbizum.R.id.fragment_container).getView())) row.performClick();
        waitFor(() -> split.viewModel.debts.getValue().size() == 3);
        app.databinding.SplitExpenseBinding2 nb = binding(split);
        waitFor(nb.nextButton::isEnabled);
        nb.nextButton.performClick();
        EditExpenseSummaryActivity summary = next(split, EditExpenseSummaryActivity.class);
        EditExpenseSummaryBinding sb = binding(summary);
        sb.nextButton.performClick();
        waitFor(summary::isFinishing);
        // Three equal shares of 10 give the asserted balance of 20, that is 30 minus one share.
        assertEquals(20f, activity(g[0]).getExpenseMovements().get(0).getBalance(), 0.001f);
    }

    @Test
    public void percentageSplitKeepsItsEditWhenTurned() throws Exception {
        // Shares of 200/3 and 100/3 sum to 100 and the editor is expected to open on tab 2; only
        // the survival of the cleared edit across recreation is checked.
        takeLuisOutAndTurn(openExpense(new String[1], 1, 200f / 3, 100f / 3), 2);
    }

    /** Opens the split of the shown expense on its own mode (tab); Luis's part, taken out before the phone turns, stays out after. */
    static SplitExpenseActivity takeLuisOutAndTurn(ExpenseDetailActivity detail, int tab) throws Exception {
        ExpenseDetailBinding2 b = binding(detail);
        waitFor(() -> b.mboundView7.getVisibility() == View.VISIBLE);
        assertEquals("Editar gasto", b.mboundView7.getText().toString());
        b.mboundView7.performClick();
        android.content.Intent toSplit = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SplitExpenseActivity.class.getName(), toSplit.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<SplitExpenseActivity> screen =
                org.robolectric.Robolectric.buildActivity(SplitExpenseActivity.class, toSplit).setup();
        // The editor must reopen in the mode the expense was saved with, read from the intent.
        assertEquals(tab, (int) screen.get().viewModel.distributionTab.getValue());
        waitFor(() -> screen.get().viewModel.debts.getValue() != null && screen.get().viewModel.debts.getValue().size() == 2);
        // Row 1 is the second member; its amount field is the first EditText among that row's
        // views.
        android.widget.EditText luis = (android.widget.EditText) views(rows(screen.get().findViewById(es.syteza.appbizum.R.id.fragment_container)).get(1)).stream().filter(v -> v instanceof android.widget.EditText).findFirst().get();
        // The clear is framed by focus gain and loss, as a user's edit would be; the wait then
        // expects only the 10 share to remain.
        luis.requestFocus();
        luis.setText("");
        luis.clearFocus();
        waitFor(() -> amounts(screen.get()).equals(java.util.List.of(10f)));
        // recreate destroys and rebuilds the activity as a rotation does, so the single 10 share
        // must come from state that outlives the activity.
        SplitExpenseActivity split = screen.recreate().get();
        waitFor(() -> split.viewModel.debts.getValue() != null);
        assertEquals(java.util.List.of(10f), amounts(split));
        return split;
    }

    /**
     * Sorted so the comparison does not depend on the order of the debts.
     */
    static java.util.List<Float> amounts(SplitExpenseActivity split) {
        java.util.List<Float> out = new java.util.ArrayList<>();
        for (es.syteza.appbizum.models.GroupDebt d : split.viewModel.debts.getValue()) out.add(d.getAmount());
        java.util.Collections.sort(out);
        return out;
    }
}
