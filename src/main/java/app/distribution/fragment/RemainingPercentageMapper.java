package app.distribution.fragment;

public final class RemainingPercentageMapper<I, O> implements k.c.a.c.a {
    public static final RemainingPercentageMapper INSTANCE = new RemainingPercentageMapper();

    @Override
    public Object a(Object o) {
        Integer num = (Integer) o;
        p.p.c.h.d(num, "it");
        // Never below 0: a total of 40 gives 60, and a total of 120 gives 0.
        int intValue = 100 - num.intValue();
        if (intValue < 0) {
            return 0;
        }
        return Integer.valueOf(intValue);
    }
}
