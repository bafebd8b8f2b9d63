/*
 * Robolectric tests that type keys one at a time into an EditText carrying a single input filter
 * and compare the text that remains. The filters are checked under Spanish and US default locales.
 */
package app.syteza.core;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The amount fields' limits that sending, adding an expense and splitting rest on. */
@RunWith(RobolectricTestRunner.class)
public class AmountInputFiltersTest {

    /**
     * Appending each key separately makes the filter see the text grow one character at a time, as
     * with typing. A rejected key leaves the text as it was.
     */
    private static String type(InputFilter filter, String... keys) {
        EditText field = new EditText(ApplicationProvider.getApplicationContext());
        field.setFilters(new InputFilter[]{filter});
        for (String key : keys) {
            field.getText().append(key);
        }
        return field.getText().toString();
    }

    @Test
    public void expenseAmountTakesTwoDecimalsUpToTenThousand() {
        // Locale.setDefault is process-wide, so later tests in the same run may inherit it unless
        // they set their own.
        Locale.setDefault(new Locale("es", "ES"));
        // The third decimal "9" is refused: "12,55" plus "9" would exceed two decimals, so "12,55"
        // stays.
        assertEquals("12,55", type(MaxAmountInputFilter.INSTANCE, "1", "2", ",", "5", "5", "9"));
        assertEquals("10000", type(MaxAmountInputFilter.INSTANCE, "1", "0", "0", "0", "0", "0"));
        assertEquals("", type(MaxAmountInputFilter.INSTANCE, "a"));
    }

    @Test
    public void sendAmountTakesFourDigitsAndTwoDecimals() {
        // "12345" would be five digits, so the "5" is refused, and the letter after it as well.
        assertEquals("1234", type(new NumberInputFilter(), "1", "2", "3", "4", "5", "a"));
        assertEquals("12.50", type(new NumberInputFilter(), "1", "2", ".", "5", "0", "9"));
    }

    @Test
    public void exactAmountTakesNoLetterWhereTheSeparatorIsADot() {
        Locale.setDefault(Locale.US);
        // With a US locale the comma is still kept while the letter is dropped, giving "12,5".
        assertEquals("12,5", type(DecimalInputFilter.INSTANCE, "1", "2", "a", ",", "5"));
        assertEquals("12.5", type(DecimalInputFilter.INSTANCE, "1", "2", ".", "5"));
    }

    @Test
    public void sharesStayAtNinetyNineAtMost() {
        assertEquals("99", type(NumberLimitFilter.INSTANCE, "9", "9", "9"));
        assertEquals("", type(NumberLimitFilter.INSTANCE, "-"));
    }
}
