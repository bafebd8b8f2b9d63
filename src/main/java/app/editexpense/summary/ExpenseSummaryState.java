/*
 * View-model state for the expense summary: the expense, its group, its distribution type and the
 * group's debts, held as plain public fields.
 */
package app.editexpense.summary;

import app.base.BaseViewModel;

import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupDebt;

import java.util.List;

public final class ExpenseSummaryState extends BaseViewModel {
    public Expense.DistributionType distributionType;
    public Expense expense;
    public Group group;
    public List<GroupDebt> debts;
}
