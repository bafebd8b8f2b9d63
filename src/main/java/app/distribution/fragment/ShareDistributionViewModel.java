/*
 * Holds the per-contact debts of one expense split by shares and, through a chain of LiveData
 * maps, derives the redistributed debts, their total share count and whether that total is above
 * zero. Each new debts value re-runs GroupDebtCalculator.redistribute with the SHARE type and the
 * current amount, and values only flow down the chain while something observes its end. The
 * mutating methods find a contact's debt by contact id, change the list in place and set it again
 * so the chain recomputes.
 */
package app.distribution.fragment;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import l.outline.shared.helpers.SharedHelpers;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;
import es.syteza.appbizum.models.GroupDebtCalculator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareDistributionViewModel extends ViewModel {

    /**
     * Read only when redistribution runs; assigning it alone does not recompute anything until
     * debts is set again.
     */
    public float amount;

    /**
     * Starts as a mutable empty list so the mutating methods always find a list they can add to.
     */
    public final MutableLiveData<List<GroupDebt>> debts = new MutableLiveData<>(new ArrayList());

    public final LiveData<List<GroupDebt>> redistributedDebts = androidx.lifecycle.Transformations.map(this.debts, new Function1<List<GroupDebt>, List<GroupDebt>>() {
        @Override
        public List<GroupDebt> invoke(List<GroupDebt> it) {
            GroupDebtCalculator calculator = GroupDebtCalculator.INSTANCE;
            Expense.DistributionType type = Expense.DistributionType.SHARE;
            // Runs on every debts change, including re-sets of the same list, and produces the
            // list that the fragment displays and shares.
            return calculator.redistribute(type, it, amount);
        }
    });

    // Sum of the whole shares of the current redistributed debts, or null while there are none
    public final LiveData<Integer> totalShares =
            androidx.lifecycle.Transformations.map(redistributedDebts, new Function1<List<GroupDebt>, Integer>() {
                @Override
                public Integer invoke(List<GroupDebt> it) {
                    Integer total;
                    List<GroupDebt> currentDebts = redistributedDebts.getValue();
                    if (currentDebts != null) {
                        int sum = 0;
                        for (GroupDebt debt : currentDebts) {
                            // The cast truncates each quantity, so quantities 2.0 and 1.7 give a
                            // total of 2 + 1 = 3.
                            sum += (int) debt.getQuantity();
                        }

                        total = sum;
                    } else {
                        total = null;
                    }

                    return total;
                }
            });

    /**
     * Drives the shared isValid flag set by the fragment.
     */
    public final LiveData<Boolean> hasShares = androidx.lifecycle.Transformations.map(totalShares, IsPositiveMapper.INSTANCE);

    /**
     * Adds a debt with amount 0 for a contact that has none, leaving an existing debt's amount
     * unchanged.
     */
    public final void addContactIfAbsent(Contact contact) {
        List currentDebts = (List) SharedHelpers.getValidatedValue(debts, "_debts.value!!");
        Iterator iterator = currentDebts.iterator();

        GroupDebt contactDebt;
        do {
            if (!iterator.hasNext()) {
                contactDebt = null;
                break;
            }

            Object element = iterator.next();
            if (Intrinsics.areEqual(((GroupDebt) element).getContact().getId(), contact.getId())) {
                contactDebt = (GroupDebt) element;
                break;
            }
        } while (true);

        if (contactDebt == null) {
            setContactAmount(contact, 0);
        }
    }

    /**
     * Removes the first debt whose contact id matches and sets the list again; when no debt
     * matches, debts is not set and nothing recomputes.
     */
    public final void removeContact(Contact contact) {
        List<GroupDebt> contactDebts = debts.getValue();
        GroupDebt debt = null;
        GroupDebt it;
        if (contactDebts != null) {
            Iterator iterator = contactDebts.iterator();
            while (iterator.hasNext()) {
                it = (GroupDebt) iterator.next();
                if (Intrinsics.areEqual(it.getContact().getId(), contact.getId())) {
                    debt = it;
                    break;
                }
            }
        }
        if (debt != null) {
            List<GroupDebt> it2 = debts.getValue();
            if (it2 != null) {
                it2.remove(debt);
            }

            debts.setValue(it2);
        }
    }

    /**
     * Sets a contact's amount, appending a debt built from the contact, the amount and 0 when the
     * contact has none yet.
     */
    public final void setContactAmount(Contact contact, int amount) {
        List newDebts = (List) SharedHelpers.getValidatedValue(debts, "_debts.value!!");
        int contactIndex = -1;
        int index = 0;
        Iterator iterator = newDebts.iterator();

        while (iterator.hasNext()) {
            int i = index++;
            Object item = iterator.next();
            if (Intrinsics.areEqual(((GroupDebt) item).getContact().getId(), contact.getId())) {
                contactIndex = i;
                break;
            }
        }
        if (contactIndex == -1) {
            GroupDebt newDebt = new GroupDebt(contact, (float) amount, 0.0F);
            newDebts.add(newDebt);
            this.debts.setValue(newDebts);
        } else {
            // Returns without setting debts when the amount is unchanged, so refocusing or
            // retyping the same number does not trigger a redistribution.
            if (((GroupDebt) newDebts.get(contactIndex)).getQuantity() == (float) amount) {
                return;
            }

            ((GroupDebt) newDebts.get(contactIndex)).setQuantity((float) amount);
            // The same list instance is set again after the in-place edit; LiveData still notifies
            // observers on every setValue, which reruns the redistribution.
            debts.setValue(newDebts);
        }

    }
}
