/*
 * Ties a contact's place in the percentage split to focus on its row's amount field. Focusing the
 * field adds the contact with a zero share if it is absent. Leaving the field removes the contact
 * unless the text is a positive whole number.
 */
package app.distribution.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import es.syteza.appbizum.models.Contact;

public final class AmountFocusListener2 implements View.OnFocusChangeListener {
    public final Contact contact;
    public final PercentageDistributionFragment.ContactViewHolder holder;

    public AmountFocusListener2(PercentageDistributionFragment.ContactViewHolder contactViewHolder, Contact contact) {
        this.holder = contactViewHolder;
        this.contact = contact;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.holder.fragment.getViewModel().addContactIfAbsent(this.contact);
            return;
        }
        AppCompatEditText amount = this.holder.binding.amount;
        Intrinsics.checkNotNullExpressionValue(amount, "binding.amount");
        // Empty text on focus loss means no share, so the contact is dropped.
        if (Intrinsics.areEqual(String.valueOf(amount.getText()), "")) {
            this.holder.fragment.getViewModel().removeContact(this.contact);
            return;
        }
        AppCompatEditText amount2 = this.holder.binding.amount;
        Intrinsics.checkNotNullExpressionValue(amount2, "binding.amount");
        // The text must parse as an int here: "25" keeps the entry, while "0" or "-5" falls
        // through to removal.
        if (Integer.parseInt(String.valueOf(amount2.getText())) > 0) {
            return;
        }
        this.holder.fragment.getViewModel().removeContact(this.contact);
    }
}
