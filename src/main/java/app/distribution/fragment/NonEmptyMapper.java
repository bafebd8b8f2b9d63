package app.distribution.fragment;

import java.util.Collection;
import java.util.List;

/**
 * Yields true for a list with at least one entry and false for an empty one.
 */
public final class NonEmptyMapper<I, O> implements k.c.a.c.a {
    public static final NonEmptyMapper INSTANCE = new NonEmptyMapper<>();

    @Override
    public Object a(Object o) {
        Collection it = (List) o;
        p.p.c.h.d(it, "it");
        return !it.isEmpty();
    }
}
