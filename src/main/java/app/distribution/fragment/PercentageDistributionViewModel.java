package app.distribution.fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import l.outline.shared.helpers.SharedHelpers;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;
import es.syteza.appbizum.models.GroupDebtCalculator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Percentage version of the exact split. Quantities are whole percentages, and the split counts as
 * complete only when they sum to exactly 100.
 */
public final class PercentageDistributionViewModel extends ViewModel {
    public float amount;
    public final MutableLiveData<List<GroupDebt>> debts = new MutableLiveData<>(new ArrayList());
    public final LiveData<Boolean> isFullyDistributed;
    public final LiveData<List<GroupDebt>> percentageDebts;
    public final LiveData<Integer> remainingPercentage;
    public final LiveData<Integer> totalPercentage;

    public PercentageDistributionViewModel() {
        // Redistributed with the PERCENTAGES type, reading amount at the moment debts changes.
        LiveData<List<GroupDebt>> mappedDebts = androidx.lifecycle.Transformations.map(this.debts, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                List list = (List) o;
                GroupDebtCalculator groupDebtCalculator = GroupDebtCalculator.INSTANCE;
                Expense.DistributionType distributionType = Expense.DistributionType.PERCENTAGES;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                return groupDebtCalculator.redistribute(distributionType, list, PercentageDistributionViewModel.this.amount);
            }
        });
        Intrinsics.checkNotNullExpressionValue(mappedDebts, "Transformations.map(_deb\u2026NTAGES, it, amount)\n    }");
        this.percentageDebts = mappedDebts;
        LiveData<Integer> mappedTotal = androidx.lifecycle.Transformations.map(mappedDebts, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                List list2 = (List) PercentageDistributionViewModel.this.percentageDebts.getValue();
                if (list2 == null) {
                    return null;
                }
                int i = 0;
                for (Object item : list2) {
                    // Each quantity is truncated to int before summing, so 33.6 counts as 33. A
                    // null list gives a null total.
                    i += (int) ((GroupDebt) item).getQuantity();
                }
                return Integer.valueOf(i);
            }
        });
        Intrinsics.checkNotNullExpressionValue(mappedTotal, "Transformations.map(debt\u2026.quantity.toInt() }\n    }");
        this.totalPercentage = mappedTotal;
        // Remaining is 100 minus the total, floored at 0.
        LiveData<Integer> mappedRemaining = androidx.lifecycle.Transformations.map(mappedTotal, RemainingPercentageMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(mappedRemaining, "Transformations.map(tota\u2026t).coerceAtLeast(0)\n    }");
        this.remainingPercentage = mappedRemaining;
        // Complete only at exactly 100. A null total counts as incomplete.
        LiveData<Boolean> mappedComplete = androidx.lifecycle.Transformations.map(mappedTotal, TotalIsHundredMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(mappedComplete, "Transformations.map(totalPercentage) { it == 100 }");
        this.isFullyDistributed = mappedComplete;
    }

    /**
     * Adds the contact at 0% only if no debt already has its id.
     */
    public final void addContactIfAbsent(Contact contact) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        List<GroupDebt> list = (List) SharedHelpers.requireValue(this.debts, "_debts.value!!");
        Iterator<GroupDebt> it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(it.next().getContact().getId(), contact.getId())) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            setContactAmount(contact, 0);
        }
    }

    /**
     * Percentages are stored as float quantities. A debt with a matching contact id is updated in
     * place; otherwise a new one is appended. The list is posted again either way.
     */
    public final void setContactAmount(Contact contact, int i) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        List<GroupDebt> list = (List) SharedHelpers.requireValue(this.debts, "_debts.value!!");
        Iterator<GroupDebt> it = list.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            } else if (Intrinsics.areEqual(it.next().getContact().getId(), contact.getId())) {
                break;
            } else {
                i2++;
            }
        }
        MutableLiveData<List<GroupDebt>> mutableLiveData = this.debts;
        if (i2 == -1) {
            list.add(new GroupDebt(contact, (float) i, 0.0f, 4, null));
        } else {
            list.get(i2).setQuantity((float) i);
        }
        mutableLiveData.setValue(list);
    }

    /**
     * Removes the first debt with a matching contact id. When debts has no value or nothing
     * matches, nothing is removed or posted.
     */
    public final void removeContact(Contact contact) {
        Object obj;
        Intrinsics.checkNotNullParameter(contact, "contact");
        Iterable iterable = (List) this.debts.getValue();
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((GroupDebt) obj).getContact().getId(), contact.getId())) {
                    break;
                }
            }
            GroupDebt groupDebt = (GroupDebt) obj;
            if (groupDebt != null) {
                MutableLiveData<List<GroupDebt>> mutableLiveData = this.debts;
                Object d = mutableLiveData.getValue();
                if (d != null) {
                    ((List) d).remove(groupDebt);
                }
                ((MutableLiveData) mutableLiveData).setValue(d);
            }
        }
    }
}
