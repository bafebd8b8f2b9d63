package app.distribution.fragment;

import androidx.arch.core.util.Function;

// Maps a share total to whether it is above zero
public final class IsPositiveMapper<I, O> implements Function {
    public static final IsPositiveMapper INSTANCE = new IsPositiveMapper<>();

    @Override
    public Object apply(Object o) {
        // Expects a non-null Integer; zero and negative totals map to false.
        return ((Integer) o).intValue() > 0;
    }
}
