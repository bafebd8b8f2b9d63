/*
 * Base binding for the expense summary layout. It holds a list, two other views, and a summary
 * state and listener whose storing is left to abstract setters. The getters only read the
 * protected fields, which stay null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.ui.editexpense.EditExpenseSummaryActivity;

import app.editexpense.summary.ExpenseSummaryState;

public abstract class EditExpenseSummaryBaseBinding extends ViewDataBinding {

    protected ExpenseSummaryState expense;
    protected EditExpenseSummaryActivity.SummaryListener summary;
    public final RecyclerView recyclerView;
    public final View appbar;
    public final View progressBarConf;

    /**
     * Parameter and field names differ: topDivider is stored as appbar, bottomDivider as
     * progressBarConf and itemList as recyclerView, while topDividerWrap is accepted but not kept.
     */
    public EditExpenseSummaryBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
                                            View topDivider, FrameLayout topDividerWrap, View bottomDivider,
                                            RecyclerView itemList) {

        super(bindingComponent, rootView, localFieldCount);
        this.appbar = topDivider;
        this.progressBarConf = bottomDivider;
        this.recyclerView = itemList;
    }

    public abstract void setSummary(EditExpenseSummaryActivity.SummaryListener summary);
    public abstract void setExpense(ExpenseSummaryState expense);

    public EditExpenseSummaryActivity.SummaryListener getSummary() {
        return summary;
    }

    public ExpenseSummaryState getExpense() {
        return expense;
    }
}
