/*
 * Accepts an edit to an amount only if the resulting text is digits, optionally followed by the
 * locale decimal separator and up to two decimals, and its value is at most 10000.
 */
package app.syteza.core

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern

object MaxAmountInputFilter: InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val newValue: String = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        val format = DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat
        val separator = format.decimalFormatSymbols.decimalSeparator
        val pattern = Pattern.compile("[0-9]+(${separator}[0-9]{0,2}?)?").matcher(newValue).matches()
        // Returning "" drops the typed text and null keeps it. A comma becomes a point before
        // parsing, so "12,5" reads as 12.5. 10000 itself passes.
        return if(!pattern) "" else
            try { if(newValue.replace(",",".").toFloat() > 10000) "" else null }catch (e: Exception) { "" }
    }
}
