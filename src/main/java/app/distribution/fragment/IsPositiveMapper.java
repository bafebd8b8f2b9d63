package app.distribution.fragment;

import kotlin.jvm.functions.Function1;

// Maps a share total to whether it is above zero
public final class IsPositiveMapper<I, O> implements Function1 {
    public static final IsPositiveMapper INSTANCE = new IsPositiveMapper<>();

    @Override
    public Object invoke(Object o) {
        // Expects a non-null Integer; zero and negative totals map to false.
        return ((Integer) o).intValue() > 0;
    }
}
