/*
 * Focus handler for a row's amount field in the exact split, reaching the view model through the
 * holder's fragment. When focus leaves the field, or the row already has a debt, an empty,
 * unparseable or non-positive amount removes the contact. Gaining focus on a row that has no debt
 * adds the contact instead.
 */
package app.distribution.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

public final class AmountFocusListener implements View.OnFocusChangeListener {
    public final GroupDebt debt;
    public final Contact contact;
    public final ExactDistributionFragment.ExactContactViewHolder holder;

    public AmountFocusListener(ExactDistributionFragment.ExactContactViewHolder exactContactViewHolder, GroupDebt groupDebt, Contact contact) {
        this.holder = exactContactViewHolder;
        this.debt = groupDebt;
        this.contact = contact;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // z is the new focus state, so this branch runs on every focus loss and also on gaining
        // focus when the row already has a debt.
        if (!z || this.debt != null) {
            AppCompatEditText appCompatEditText = this.holder.binding.amountInput;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.amount");
            if (Intrinsics.areEqual(String.valueOf(appCompatEditText.getText()), "")) {
                ExactDistributionFragment fragment = this.holder.fragment;
                fragment.getViewModel().removeContact(this.contact);
                return;
            }
            AppCompatEditText appCompatEditText2 = this.holder.binding.amountInput;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "binding.amount");
            if (parseAmount(String.valueOf(appCompatEditText2.getText())) <= 0) {
                ExactDistributionFragment fragment = this.holder.fragment;
                fragment.getViewModel().removeContact(this.contact);
                return;
            }
            return;
        }
        ExactDistributionFragment fragment = this.holder.fragment;
        fragment.getViewModel().addContactIfAbsent(this.contact);
    }

    /**
     * Commas become dots, so "12,5" reads as 12.5. Text that still fails to parse counts as 0,
     * which makes the caller remove the contact.
     */
    private static float parseAmount(String text) {
        try {
            return Float.parseFloat(text.replace(",", "."));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
