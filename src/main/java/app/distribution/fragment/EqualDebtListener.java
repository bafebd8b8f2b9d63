/*
 * Row action for the equal split that toggles a contact's debt. With no debt bound to the row it
 * appends a zero debt for the contact; otherwise it removes the first debt whose contact id
 * matches. Both paths edit the view model's list in place and then set the same list back, so
 * LiveData observers run and the redistribution recomputes.
 */
package app.distribution.fragment;

import kotlin.jvm.internal.Intrinsics;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.MutableLiveData;

public final class EqualDebtListener implements EqualDistributionFragment.EqualDistributionListener {
    public final GroupDebt debt;
    public final Contact contact;
    public final EqualDistributionFragment.EqualContactViewHolder holder;

    public EqualDebtListener(EqualDistributionFragment.EqualContactViewHolder equalContactViewHolder, GroupDebt groupDebt, Contact contact) {
        this.holder = equalContactViewHolder;
        this.debt = groupDebt;
        this.contact = contact;
    }

    @Override
    public void onDebtAction() {
        // debt is the value found when the row was bound, so it decides which way the toggle goes.
        if (this.debt == null) {
            EqualDistributionFragment fragment = this.holder.fragment;
            EqualDistributionViewModel viewModel = fragment.getViewModel();
            Contact target = this.contact;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(target, "contact");
            // Both amounts start at 0 and are left to the redistribution mapped from this list.
            GroupDebt newDebt = new GroupDebt(target, 0.0F, 0.0F);
            MutableLiveData debts = viewModel.debts;
            Object value = debts.getValue();
            List list = (List) value;
            if (list != null) {
                list.add(newDebt);
            }
            // Setting the same instance still counts as a new value and notifies observers; the
            // in-place add alone notifies nothing.
            debts.setValue(value);
        } else {
            EqualDistributionFragment fragment = this.holder.fragment;
            EqualDistributionViewModel viewModel = fragment.getViewModel();
            Contact target = this.contact;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(target, "contact");
            Iterable iterable = (List<GroupDebt>) viewModel.debts.getValue();
            Object match = null;
            if (iterable != null) {
                for (Object item : iterable) {
                    // Matched by contact id because the row's debt comes from the redistributed
                    // list, not from this list, so removing that object here would find nothing.
                    if (Intrinsics.areEqual(((GroupDebt) item).getContact().getId(), target.getId())) {
                        match = item;
                        break;
                    }
                }
                match = (GroupDebt) match;
            }
            if (match != null) {
                MutableLiveData debts = viewModel.debts;
                Object value = debts.getValue();
                List list = (List) value;
                if (list != null) {
                    list.remove(match);
                }
                debts.setValue(value);
            }
        }
    }
}
