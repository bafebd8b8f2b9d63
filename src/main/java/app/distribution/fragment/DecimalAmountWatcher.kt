/*
 * Listens to a decimal amount field in an exact-distribution row and pushes each parseable edit to
 * the fragment's view model as the amount for that row's contact.
 */
package app.distribution.fragment

import android.text.Editable
import android.text.TextWatcher
import es.syteza.appbizum.models.Contact

//Decimales
class DecimalAmountWatcher(val holder: ExactDistributionFragment.ExactContactViewHolder) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        try {
            val debt = holder.binding.debt
            if (debt != null) {
                // Commas become dots first, so "12,5" parses as 12.5; empty or non-numeric text
                // throws and is ignored below.
                val newAmount = s.toString().replace(",", ".").toFloat()
                if (debt.quantity != newAmount) {
                    holder.fragment.viewModel.setContactAmount(holder.binding.contact as Contact, newAmount)
                }
            }
        } catch (e: NumberFormatException) {
            //Here just to avoid crashes
        }
    }
}
