package app.distribution.fragment;

import androidx.lifecycle.LiveData;

import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;
import es.syteza.appbizum.models.GroupDebtCalculator;

import java.util.ArrayList;
import java.util.List;

import k.q.c0;
import k.q.m0;

public final class EqualDistributionViewModel extends m0 {
    public float amount;
    /**
     * Starts as an empty mutable list so EqualDebtListener can add to it before any expense seeds
     * it.
     */
    public final c0<List<GroupDebt>> debts = new c0<>(new ArrayList());
    public final LiveData<List<GroupDebt>> redistributedDebts;
    public final LiveData<Boolean> hasDebts;

    public EqualDistributionViewModel() {
        // redistributedDebts comes from debts, and hasDebts from redistributedDebts.
        // redistributedDebts must be assigned first because the next mapping reads the field.
        LiveData redistributed = k.i.b.e.G(this.debts, new DebtMapper());
        p.p.c.h.d(redistributed, "Transformations.map(_deb\u2026QUALLY, it, amount)\n    }");
        this.redistributedDebts = redistributed;
        LiveData nonEmpty = k.i.b.e.G(this.redistributedDebts, NonEmptyMapper.INSTANCE);
        p.p.c.h.d(nonEmpty, "Transformations.map(debt\u2026    it.isNotEmpty()\n    }");
        this.hasDebts = nonEmpty;
    }

    // Splits the current amount equally over the selected debts
    private final class DebtMapper implements k.c.a.c.a {
        @Override
        public Object a(Object o) {
            List it = (List) o;
            GroupDebtCalculator calculator = GroupDebtCalculator.INSTANCE;
            Expense.DistributionType distributionType = Expense.DistributionType.EQUALLY;
            p.p.c.h.d(it, "it");
            // amount is read when this runs, not captured, so a value assigned later still counts;
            // before assignment it is 0.
            return calculator.redistribute(distributionType, it, amount);
        }
    }
}
