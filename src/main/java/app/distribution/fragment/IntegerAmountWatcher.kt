/*
 * Turns whole-number edits in a share-distribution row into setContactAmount calls on the view
 * model for the row's contact, and ignores text that does not parse as an integer.
 */
package app.distribution.fragment

import android.text.Editable
import android.text.TextWatcher
import es.syteza.appbizum.models.Contact

//Enteros
class IntegerAmountWatcher(val holder: ShareDistributionFragment.ContactViewHolder) : android.text.TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {
        try {
            val debt = holder.binding.debt
            if (debt != null) {
                // A quantity of 12.0 renders as "12", so matching text makes no call, while "012"
                // differs and sets 12.
                if (debt.quantity.toInt().toString() != s.toString()) {
                    val contact = holder.binding.contact as Contact
                    val newAmount = s.toString().toInt()
                    holder.fragment.viewModel.setContactAmount(contact, newAmount)
                }
            }
        } catch (e: NumberFormatException) {
            //Here just to avoid crashes
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
