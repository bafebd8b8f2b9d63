package app.syteza.core

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern

object DecimalInputFilter: InputFilter {
    val digitsPattern: Pattern = Pattern.compile("[0-9]+(,[0-9]{0,2}?)?")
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
        // digits with at most two decimals, after a comma (as the amounts are written) or the
        // locale's decimal separator
        return if (Pattern.compile("[0-9]+([,${separator}][0-9]{0,2}?)?").matcher(newValue).matches()) null else ""
    }
}
