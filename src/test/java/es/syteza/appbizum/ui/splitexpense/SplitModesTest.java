/*
 * Exercises the three ways of splitting a 10 € expense among three members: exact amounts,
 * percentages and shares. The split helper switches the mode, waits for that mode's fragment,
 * types values into the rows and returns the view model's debts. input looks a row's field up
 * again on every call, because rebinding can replace it. The expected values show the rounding:
 * 33/33/34 % gives 3,3/3,3/3,4 €, and shares of 2 and 1 give 6,67 and 3,33 €.
 */
package es.syteza.appbizum.ui.splitexpense;

import static es.syteza.appbizum.GroupSession.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SplitExpenseBinding2;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.GroupDebt;

/** The exact, percentage and share splits of 10 € among Ana, Luis and Marta (validation and rounding). */
@RunWith(RobolectricTestRunner.class)
public class SplitModesTest {
    SplitExpenseActivity split;

    /** Picks the mode in the dropdown, then types each row's value ("" leaves the row out); returns the debts' amounts. */
    List<Float> split(int mode, String... values) throws Exception {
        // Kept so the wait can tell when the new mode's fragment has replaced the old one in the
        // container.
        Object before = split.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        split.viewModel.distributionTab.setValue(mode);
        waitFor(() -> split.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != before);
        List<View> rows = rows(split.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        for (int r = 0; r < values.length; r++) {
            // An empty value skips typing, so that row gets no debt and the returned list is
            // shorter: "4", "6", "" gives [4, 6].
            if (values[r].isEmpty()) continue;
            input(r).requestFocus();
            input(r).setText(values[r]);
        }
        // A wait on a condition that is already true, made before the debts are read, so that the
        // typed values have been taken up.
        waitFor(() -> true);
        List<Float> out = new ArrayList<>();
        for (GroupDebt d : split.viewModel.debts.getValue()) out.add(d.getAmount());
        return out;
    }

    /** Row r's input, after the list has bound the rows again. */
    EditText input(int r) throws Exception {
        waitFor(() -> true);
        EditText input = null;
        // When a row holds several EditTexts, the last one found is kept.
        for (View v : views(rows(split.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView()).get(r))) if (v instanceof EditText) input = (EditText) v;
        return input;
    }

    @Test
    public void exactPercentageAndShares() throws Exception {
        login();
        es.syteza.appbizum.ui.group.GroupActivity g = openGroup();
        Intent i = new Intent(g, SplitExpenseActivity.class).putExtra("amount", 10f).putExtra("concept", "Cena");
        i.putExtra("group", g.getViewModel().group.getValue());
        split = Robolectric.buildActivity(SplitExpenseActivity.class, i).setup().get();
        SplitExpenseBinding2 b = binding(split);
        // In exact mode 4 + 6 = 10 matches the amount, so next becomes enabled.
        assertEquals(java.util.Arrays.asList(4f, 6f), split(1, "4", "6", ""));
        waitFor(b.nextButton::isEnabled);
        // 4 + 5 = 9 no longer matches 10, which must disable next.
        input(1).setText("5");
        waitFor(() -> !b.nextButton.isEnabled());
        // a row left holding only the separator counts as no amount when the finger moves on
        EditText marta = input(2);
        marta.requestFocus();
        marta.setText("4,");
        // Deleting the digit leaves only "," in the field. On losing focus that row gives no debt,
        // so only 4 and 5 remain.
        marta.getText().delete(0, 1);
        marta.clearFocus();
        assertEquals(java.util.Arrays.asList(4f, 5f), split.viewModel.debts.getValue().stream().map(GroupDebt::getAmount).collect(java.util.stream.Collectors.toList()));
        assertEquals(java.util.Arrays.asList(3.3f, 3.3f, 3.4f), split(2, "33", "33", "34"));
        waitFor(b.nextButton::isEnabled);
        // Shares of 2:1 on 10 € give 6,666… and 3,333…, rounded to two decimals.
        assertEquals(java.util.Arrays.asList(6.67f, 3.33f), split(3, "2", "1", ""));
        waitFor(b.nextButton::isEnabled);
    }
}
