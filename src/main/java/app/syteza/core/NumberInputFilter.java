package app.syteza.core;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class NumberInputFilter implements InputFilter {
    /**
     * Matches up to four digits with an optional comma or dot and up to two decimals (e.g.
     * "1234,56"; the screens turn a typed dot into a comma), or empty text or a single dot.
     */
    public Pattern pattern = Pattern.compile("[0-9]{1,4}+(([,.][0-9]{0,2})?)|(\\.)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        Matcher matcher = this.pattern.matcher(result);
        // Checks the text the edit would produce. Returning "" blocks the edit, and
        // null keeps it.
        return !matcher.matches() ? "" : null;
    }
}
