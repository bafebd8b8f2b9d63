package app.distribution.fragment;

import androidx.lifecycle.LiveData;

import app.shared.helpers.CommonHelpers;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;
import es.syteza.appbizum.models.GroupDebtCalculator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k.q.c0;
import k.q.m0;

/**
 * Percentage version of the exact split. Quantities are whole percentages, and the split counts as
 * complete only when they sum to exactly 100.
 */
public final class PercentageDistributionViewModel extends m0 {
    public float amount;
    public final c0<List<GroupDebt>> debts = new c0<>(new ArrayList());
    public final LiveData<Boolean> isFullyDistributed;
    public final LiveData<List<GroupDebt>> percentageDebts;
    public final LiveData<Integer> remainingPercentage;
    public final LiveData<Integer> totalPercentage;

    public PercentageDistributionViewModel() {
        // Redistributed with the PERCENTAGES type, reading amount at the moment debts changes.
        LiveData<List<GroupDebt>> mappedDebts = k.i.b.e.G(this.debts, new k.c.a.c.a() {
            @Override
            public Object a(Object o) {
                List list = (List) o;
                GroupDebtCalculator groupDebtCalculator = GroupDebtCalculator.INSTANCE;
                Expense.DistributionType distributionType = Expense.DistributionType.PERCENTAGES;
                p.p.c.h.d(list, "it");
                return groupDebtCalculator.redistribute(distributionType, list, PercentageDistributionViewModel.this.amount);
            }
        });
        p.p.c.h.d(mappedDebts, "Transformations.map(_deb\u2026NTAGES, it, amount)\n    }");
        this.percentageDebts = mappedDebts;
        LiveData<Integer> mappedTotal = k.i.b.e.G(mappedDebts, new k.c.a.c.a() {
            @Override
            public Object a(Object o) {
                List list2 = (List) PercentageDistributionViewModel.this.percentageDebts.d();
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
        p.p.c.h.d(mappedTotal, "Transformations.map(debt\u2026.quantity.toInt() }\n    }");
        this.totalPercentage = mappedTotal;
        // Remaining is 100 minus the total, floored at 0.
        LiveData<Integer> mappedRemaining = k.i.b.e.G(mappedTotal, RemainingPercentageMapper.INSTANCE);
        p.p.c.h.d(mappedRemaining, "Transformations.map(tota\u2026t).coerceAtLeast(0)\n    }");
        this.remainingPercentage = mappedRemaining;
        // Complete only at exactly 100. A null total counts as incomplete.
        LiveData<Boolean> mappedComplete = k.i.b.e.G(mappedTotal, TotalIsHundredMapper.INSTANCE);
        p.p.c.h.d(mappedComplete, "Transformations.map(totalPercentage) { it == 100 }");
        this.isFullyDistributed = mappedComplete;
    }

    /**
     * Adds the contact at 0% only if no debt already has its id.
     */
    public final void addContactIfAbsent(Contact contact) {
        p.p.c.h.e(contact, "contact");
        List<GroupDebt> list = (List) CommonHelpers.requireValue(this.debts, "_debts.value!!");
        Iterator<GroupDebt> it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (p.p.c.h.a(it.next().getContact().getId(), contact.getId())) {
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
        p.p.c.h.e(contact, "contact");
        List<GroupDebt> list = (List) CommonHelpers.requireValue(this.debts, "_debts.value!!");
        Iterator<GroupDebt> it = list.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            } else if (p.p.c.h.a(it.next().getContact().getId(), contact.getId())) {
                break;
            } else {
                i2++;
            }
        }
        c0<List<GroupDebt>> mutableLiveData = this.debts;
        if (i2 == -1) {
            list.add(new GroupDebt(contact, (float) i, 0.0f, 4, null));
        } else {
            list.get(i2).setQuantity((float) i);
        }
        mutableLiveData.j(list);
    }

    /**
     * Removes the first debt with a matching contact id. When debts has no value or nothing
     * matches, nothing is removed or posted.
     */
    public final void removeContact(Contact contact) {
        Object obj;
        p.p.c.h.e(contact, "contact");
        Iterable iterable = (List) this.debts.d();
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (p.p.c.h.a(((GroupDebt) obj).getContact().getId(), contact.getId())) {
                    break;
                }
            }
            GroupDebt groupDebt = (GroupDebt) obj;
            if (groupDebt != null) {
                c0<List<GroupDebt>> mutableLiveData = this.debts;
                Object d = mutableLiveData.d();
                if (d != null) {
                    ((List) d).remove(groupDebt);
                }
                ((c0) mutableLiveData).j(d);
            }
        }
    }
}
