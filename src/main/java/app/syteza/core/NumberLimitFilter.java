/*
 * InputFilter that lets an edit through only if the resulting text parses as an int no greater
 * than 99. The shared INSTANCE holds no state.
 */
package app.syteza.core;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class NumberLimitFilter implements InputFilter {
    public static final NumberLimitFilter INSTANCE = new NumberLimitFilter();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        String newText = (new StringBuilder(dest)).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        Intrinsics.checkNotNullExpressionValue(newText, "StringBuilder(dest)\n    …)\n            .toString()");
        boolean reject = true;

        try {
            // Empty, non-numeric or int-overflowing text throws and stays rejected. For example,
            // "9" plus "9" gives 99 and is kept, "100" is blocked, and "-5" or "007" pass.
            int newValue = Integer.parseInt(newText);
            int maxValue = 99;
            if (newValue <= maxValue) {
                reject = false;
            }
        } catch (Exception e) {
        }

        return reject ? "" : null;
    }
}
