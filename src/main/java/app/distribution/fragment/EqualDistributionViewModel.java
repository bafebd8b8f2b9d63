/*
 * Holds the contacts' debts for an equal split and derives two values from them. Each change to
 * debts is passed through the group debt calculator in EQUALLY mode with the current amount, and
 * that result is mapped to whether any debt remains. Both derived values compute only while
 * observed.
 */
package app.distribution.fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;
import es.syteza.appbizum.models.GroupDebtCalculator;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class EqualDistributionViewModel extends ViewModel {
    public float amount;
    /**
     * Starts as an empty mutable list, so getValue is non-null and listeners can edit it in place.
     */
    public final MutableLiveData<List<GroupDebt>> debts = new MutableLiveData<>(new ArrayList());
    public final LiveData<List<GroupDebt>> redistributedDebts;
    public final LiveData<Boolean> hasDebts;

    public EqualDistributionViewModel() {
        LiveData redistributed = androidx.lifecycle.Transformations.map(this.debts, new DebtMapper());
        Intrinsics.checkNotNullExpressionValue(redistributed, "Transformations.map(_deb\u2026QUALLY, it, amount)\n    }");
        this.redistributedDebts = redistributed;
        LiveData nonEmpty = androidx.lifecycle.Transformations.map(this.redistributedDebts, NonEmptyMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(nonEmpty, "Transformations.map(debt\u2026    it.isNotEmpty()\n    }");
        this.hasDebts = nonEmpty;
    }

    // Splits the current amount equally over the selected debts
    private final class DebtMapper implements kotlin.jvm.functions.Function1 {
        @Override
        public Object invoke(Object o) {
            List it = (List) o;
            GroupDebtCalculator calculator = GroupDebtCalculator.INSTANCE;
            Expense.DistributionType distributionType = Expense.DistributionType.EQUALLY;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // amount is read at mapping time, not at construction, so it must be set before the
            // first emission reaches an observer.
            return calculator.redistribute(distributionType, it, amount);
        }
    }
}
