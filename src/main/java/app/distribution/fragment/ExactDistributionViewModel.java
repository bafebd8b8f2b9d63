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
 * Holds per-contact amounts for an exact split of amount. Every derived value below is recomputed
 * from debts, so changes must go through debts to be seen.
 */
public final class ExactDistributionViewModel extends ViewModel {
    public float amount;
    public final MutableLiveData<List<GroupDebt>> debts = new MutableLiveData<>(new ArrayList());
    public final LiveData<List<GroupDebt>> exactDebts;
    public final LiveData<Boolean> isBalanced;
    public final LiveData<Float> remainingAmount;
    public final LiveData<Float> total;

    public ExactDistributionViewModel() {
        // On every change to debts the list is run through the calculator with the EXACT type and
        // the amount at that moment. Set amount before changing debts, or the result uses the
        // previous amount.
        LiveData<List<GroupDebt>> mappedDebts = androidx.lifecycle.Transformations.map(this.debts, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                List list = (List) o;
                GroupDebtCalculator groupDebtCalculator = GroupDebtCalculator.INSTANCE;
                Expense.DistributionType distributionType = Expense.DistributionType.EXACT;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                return groupDebtCalculator.redistribute(distributionType, list, ExactDistributionViewModel.this.amount);
            }
        });
        Intrinsics.checkNotNullExpressionValue(mappedDebts, "Transformations.map(_deb\u2026.EXACT, it, amount)\n    }");
        this.exactDebts = mappedDebts;
        LiveData<Float> mappedTotal = androidx.lifecycle.Transformations.map(mappedDebts, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                List list2 = (List) ExactDistributionViewModel.this.exactDebts.getValue();
                Float f = null;
                if (list2 != null) {
                    // Sums in double and narrows to float once. A null list gives a null total,
                    // not zero.
                    double sum = 0.0;
                    for (Object item : list2) {
                        sum += (double) ((GroupDebt) item).getQuantity();
                    }
                    f = Float.valueOf((float) sum);
                }
                return f;
            }
        });
        Intrinsics.checkNotNullExpressionValue(mappedTotal, "Transformations.map(debt\u2026uble() }?.toFloat()\n    }");
        this.total = mappedTotal;
        LiveData<Float> mappedRemaining = androidx.lifecycle.Transformations.map(mappedTotal, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                Float f = (Float) o;
                Intrinsics.checkNotNullExpressionValue(f, "it");
                // Floored at zero, so an over-assigned split shows 0 remaining. For example,
                // amount 50 with total 35 gives 15, and with total 60 gives 0.
                float remaining = ExactDistributionViewModel.this.amount - f.floatValue();
                if (remaining < 0.0f) {
                    remaining = 0.0f;
                }
                return Float.valueOf(remaining);
            }
        });
        Intrinsics.checkNotNullExpressionValue(mappedRemaining, "Transformations.map(tota\u2026).coerceAtLeast(0f)\n    }");
        this.remainingAmount = mappedRemaining;
        LiveData<Boolean> mappedBalanced = androidx.lifecycle.Transformations.map(mappedTotal, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                Float f = (Float) o;
                Intrinsics.checkNotNullExpressionValue(f, "it");
                // True only when the total equals amount exactly. An over-assigned split, which
                // remainingAmount shows as 0, still reads false here.
                return Boolean.valueOf(ExactDistributionViewModel.this.amount - f.floatValue() == 0.0f);
            }
        });
        Intrinsics.checkNotNullExpressionValue(mappedBalanced, "Transformations.map(total) { amount - it == 0f }");
        this.isBalanced = mappedBalanced;
    }

    /**
     * Adds the contact with quantity 0 only when no debt has the same contact id. An existing
     * entry keeps its quantity.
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
            setContactAmount(contact, 0.0f);
        }
    }

    /**
     * Matches by contact id. A match has its quantity replaced; otherwise a new debt is appended.
     * The same list is then posted again so the mapping chain reruns.
     */
    public final void setContactAmount(Contact contact, float f) {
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
        MutableLiveData<List<GroupDebt>> mutableLiveData = this.debts;
        if (i == -1) {
            list.add(new GroupDebt(contact, f, 0.0f, 4, null));
        } else {
            list.get(i).setQuantity(f);
        }
        mutableLiveData.setValue(list);
    }

    /**
     * Removes the first debt with a matching contact id. When debts has no value or nothing
     * matches, the list is left alone and nothing is posted.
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
