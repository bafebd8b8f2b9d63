/*
 * Maps a total percentage to whether it is exactly 100.
 */
package app.distribution.fragment;

public final class TotalIsHundredMapper<I, O> implements kotlin.jvm.functions.Function1 {
    public static final TotalIsHundredMapper INSTANCE = new TotalIsHundredMapper();

    @Override
    public Object invoke(Object o) {
        Integer num = (Integer) o;
        // A null total yields false, and so does 99 or 101.
        if (num != null && num.intValue() == 100) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
