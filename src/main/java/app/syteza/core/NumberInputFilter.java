package app.syteza.core;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class NumberInputFilter implements InputFilter {
    /**
     * Matches up to four digits with an optional comma and one decimal (e.g. "1234,5"), or empty
     * text or a single dot.
     */
    public Pattern pattern = Pattern.compile("[0-9]{1,4}+((,[0-9]?)?)|(\\.)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        Matcher matcher = this.pattern.matcher(dest);
        // Checks the existing text, not the incoming characters. Returning "" blocks the edit, and
        // null keeps it.
        return !matcher.matches() ? "" : null;
    }
}
