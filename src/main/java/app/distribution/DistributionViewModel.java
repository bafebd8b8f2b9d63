package app.distribution;

import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;

import java.util.List;

import k.q.c0;
import k.q.m0;

/**
 * State shared by the distribution fragments, whose observers write loading and debts here.
 */
public final class DistributionViewModel extends m0 {
    public float amount;
    public final c0<Integer> distributionTab;
    public final c0<Boolean> loading;
    public final c0<List<GroupDebt>> debts;

    public DistributionViewModel() {
        c0<Integer> tab = new c0<>();
        Expense.DistributionType type = Expense.DistributionType.EQUALLY;
        // The tab starts at 0 and loading at false; debts has no value until a fragment sets it.
        tab.j(0);
        distributionTab = tab;
        loading = new c0<>(Boolean.FALSE);
        debts = new c0<>();
    }
}
