package app.expense.add;

import app.base.BaseViewModel;
import app.groups.BindingAdapters;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupDebt;

import java.util.List;

import kotlin.Lazy;

public final class AddExpenseViewModel extends BaseViewModel {
	/**
	 * The date is computed on first access, not when the view model is built.
	 */
	public final Lazy currentDate=BindingAdapters.lazy(CurrentDateSupplier.instance);

	public Group group;
	public List<GroupDebt> debts;
	public String description;
	public float amount;
	public Expense.DistributionType distributionType;
}
