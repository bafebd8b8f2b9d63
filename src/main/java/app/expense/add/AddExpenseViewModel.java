/*
 * Holds the expense being added as plain mutable fields that callers set directly, along with a
 * lazily created date and the snackbar action handler.
 */
package app.expense.add;

import app.base.BaseViewModel;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupDebt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AddExpenseViewModel extends BaseViewModel {
	/**
	 * The Date is created on the first access to the Lazy's value and then reused.
	 */
	public final Lazy currentDate=LazyKt.lazy(CurrentDateSupplier.instance);

	public Group group;
	public List<GroupDebt> debts;
	public String concept;
	public float amount;
	public Expense.DistributionType distributionType;

	/**
	 * The error snackbar's action: it only dismisses the snackbar.
	 */
	public final void handleClick() {
		dismissSnackbar();
	}
}
