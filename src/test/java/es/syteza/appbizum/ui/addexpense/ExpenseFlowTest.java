/*
 * Drives the add-expense flow on Robolectric, screen by screen. From an opened group it enters an
 * amount and concept, splits them equally among the three members on the split screen and confirms
 * on the summary screen. It then checks the success screen's intent and the expense as the
 * server's activity feed records it. Each screen is built from the intent the previous one
 * started, through the GroupSession helpers next, binding and waitFor.
 */
package es.syteza.appbizum.ui.addexpense;

import static es.syteza.appbizum.GroupSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.databinding.AddExpenseBindingImpl;
import app.databinding.AddExpenseSummaryBinding2;
import es.syteza.appbizum.api.dto.FetchActivityOutputDto;
import app.databinding.SplitExpenseBinding2;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.GroupDebt;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import es.syteza.appbizum.ui.splitexpense.SplitExpenseActivity;

/** Add an expense (amount, split, summary), split modes, detail and delete, edit. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseFlowTest {

    @Test
    public void addExpenseSplitEquallyAndSave() throws Exception {
        login();
        GroupActivity group = openGroup();
        group.binding.topExpense.performClick();
        AddExpenseActivity add = next(group, AddExpenseActivity.class);
        AddExpenseBindingImpl b = binding(add);
        b.amount.setText("10");
        b.mboundView1.setText("Cena");
        // The continue control enables only once amount and concept reach the view model, which
        // happens asynchronously, so the test polls instead of clicking at once.
        waitFor(() -> b.mboundView3.isEnabled());
        b.mboundView3.performClick();
        SplitExpenseActivity split = next(add, SplitExpenseActivity.class);
        SplitExpenseBinding2 sb = binding(split);
        assertFalse(sb.nextButton.isEnabled());
        View fragment = split.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // Clicking every member row selects all three; 10 split three ways leaves one extra cent,
        // and the asserts expect it on the first debt: 3.34, then 3.33 and 3.33.
        for (View row : rows(fragment)) row.performClick();
        waitFor(() -> split.viewModel.debts.getValue().size() == 3);
        List<GroupDebt> debts = split.viewModel.debts.getValue();
        assertEquals(3.34f, debts.get(0).getAmount(), 0f);
        assertEquals(3.33f, debts.get(2).getAmount(), 0f);
        waitFor(() -> sb.nextButton.isEnabled());
        sb.nextButton.performClick();
        AddExpenseSummaryActivity summary = next(split, AddExpenseSummaryActivity.class);
        AddExpenseSummaryBinding2 sum = binding(summary);
        assertEquals("Cena", sum.conceptText.getText().toString());
        assertEquals("10,00 € | A partes iguales", sum.amountText.getText() + " | " + sum.distributionText.getText());
        sum.confirmButton.performClick();
        // Confirming saves on the server and then closes the summary, so the success intent is
        // read only after it finishes.
        waitFor(summary::isFinishing);
        android.content.Intent ok = shadowOf(summary).getNextStartedActivity();
        assertEquals(GroupsSuccessActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals(summary.getString(R.string.success_add_expense_title), ok.getStringExtra("main_message"));
        FetchActivityOutputDto.ExpenseMovementDto e = activity(group.getViewModel().groupId.getValue()).getExpenseMovements().get(0);
        assertEquals("Cena", e.getConcept());
        assertEquals(10f, e.getAmount(), 0f);
        // The expected balance 6.66 is 10 minus 3.34, the share asserted for the first debt.
        assertEquals(6.66f, e.getBalance(), 0.001f);

    }
}
