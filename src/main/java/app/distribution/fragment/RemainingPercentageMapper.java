/*
 * Maps a total percentage to the share still unassigned, clamped at zero.
 */
package app.distribution.fragment;

import kotlin.jvm.internal.Intrinsics;
public final class RemainingPercentageMapper<I, O> implements kotlin.jvm.functions.Function1 {
    public static final RemainingPercentageMapper INSTANCE = new RemainingPercentageMapper();

    @Override
    public Object invoke(Object o) {
        Integer num = (Integer) o;
        Intrinsics.checkNotNullExpressionValue(num, "it");
        // A total of 70 gives 30; a total of 120 gives -20, which is returned as 0.
        int intValue = 100 - num.intValue();
        if (intValue < 0) {
            return 0;
        }
        return Integer.valueOf(intValue);
    }
}
