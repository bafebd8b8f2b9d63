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
 * Holds per-contact amounts for an exact split of amount. Every derived value below is recomputed
 * from debts, so changes must go through debts to be seen.
 */
public final class ExactDistributionViewModel extends m0 {
    public float amount;
    public final c0<List<GroupDebt>> debts = new c0<>(new ArrayList());
    public final LiveData<List<GroupDebt>> exactDebts;
    public final LiveData<Boolean> isBalanced;
    public final LiveData<Float> remainingAmount;
    public final LiveData<Float> total;

    public ExactDistributionViewModel() {
        // On every change to debts the list is run through the calculator with the EXACT type and
        // the amount at that moment. Set amount before changing debts, or the result uses the
        // previous amount.
        LiveData<List<GroupDebt>> mappedDebts = k.i.b.e.G(this.debts, new k.c.a.c.a() {
            @Override
            public Object a(Object o) {
                List list = (List) o;
                GroupDebtCalculator groupDebtCalculator = GroupDebtCalculator.INSTANCE;
                Expense.DistributionType distributionType = Expense.DistributionType.EXACT;
                p.p.c.h.d(list, "it");
                return groupDebtCalculator.redistribute(distributionType, list, ExactDistributionViewModel.this.amount);
            }
        });
        p.p.c.h.d(mappedDebts, "Transformations.map(_deb\u2026.EXACT, it, amount)\n    }");
        this.exactDebts = mappedDebts;
        LiveData<Float> mappedTotal = k.i.b.e.G(mappedDebts, new k.c.a.c.a() {
            @Override
            public Object a(Object o) {
                List list2 = (List) ExactDistributionViewModel.this.exactDebts.d();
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
        p.p.c.h.d(mappedTotal, "Transformations.map(debt\u2026uble() }?.toFloat()\n    }");
        this.total = mappedTotal;
        LiveData<Float> mappedRemaining = k.i.b.e.G(mappedTotal, new k.c.a.c.a() {
            @Override
            public Object a(Object o) {
                Float f = (Float) o;
                p.p.c.h.d(f, "it");
                // Floored at zero, so an over-assigned split shows 0 remaining. For example,
                // amount 50 with total 35 gives 15, and with total 60 gives 0.
                float remaining = ExactDistributionViewModel.this.amount - f.floatValue();
                if (remaining < 0.0f) {
                    remaining = 0.0f;
                }
                return Float.valueOf(remaining);
            }
        });
        p.p.c.h.d(mappedRemaining, "Transformations.map(tota\u2026).coerceAtLeast(0f)\n    }");
        this.remainingAmount = mappedRemaining;
        LiveData<Boolean> mappedBalanced = k.i.b.e.G(mappedTotal, new k.c.a.c.a() {
            @Override
            public Object a(Object o) {
                Float f = (Float) o;
                p.p.c.h.d(f, "it");
                // True only when the total equals amount exactly. An over-assigned split, which
                // remainingAmount shows as 0, still reads false here.
                return Boolean.valueOf(ExactDistributionViewModel.this.amount - f.floatValue() == 0.0f);
            }
        });
        p.p.c.h.d(mappedBalanced, "Transformations.map(total) { amount - it == 0f }");
        this.isBalanced = mappedBalanced;
    }

    /**
     * Adds the contact with quantity 0 only when no debt has the same contact id. An existing
     * entry keeps its quantity.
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
            setContactAmount(contact, 0.0f);
        }
    }

    /**
     * Matches by contact id. A match has its quantity replaced; otherwise a new debt is appended.
     * The same list is then posted again so the mapping chain reruns.
     */
    public final void setContactAmount(Contact contact, float f) {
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
        c0<List<GroupDebt>> mutableLiveData = this.debts;
        if (i == -1) {
            list.add(new GroupDebt(contact, f, 0.0f, 4, null));
        } else {
            list.get(i).setQuantity(f);
        }
        mutableLiveData.j(list);
    }

    /**
     * Removes the first debt with a matching contact id. When debts has no value or nothing
     * matches, the list is left alone and nothing is posted.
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
