/*
 * Feeds whole-number percentage edits from a row back to the view model for the bound contact, and
 * skips text that matches the stored quantity or fails to parse.
 */
package app.distribution.fragment

import android.text.Editable
import android.text.TextWatcher
import es.syteza.appbizum.models.Contact

//Enteros
class PercentageWatcher(val holder: PercentageDistributionFragment.ContactViewHolder) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {
        try {
            val debt = holder.binding.debt
            if (debt != null) {
                if (debt.quantity.toInt().toString() != s.toString()) {
                    val contact = holder.binding.contact as Contact
                    val newAmount = s.toString().toInt()
                    // Values above 100 are capped, so typing "150" stores 100, but the field's
                    // text itself is not changed here.
                    holder.fragment.viewModel.setContactAmount(
                        contact,
                        if (newAmount > 100) 100 else newAmount
                    )
                }
            }
        } catch (e: NumberFormatException) {
            //Here just to avoid crashes
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
