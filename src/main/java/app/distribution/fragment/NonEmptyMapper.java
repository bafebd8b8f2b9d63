/*
 * Maps a list to true when it has at least one element; a null input fails the not-null check
 * instead of mapping.
 */
package app.distribution.fragment;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.List;

public final class NonEmptyMapper<I, O> implements kotlin.jvm.functions.Function1 {
    public static final NonEmptyMapper INSTANCE = new NonEmptyMapper<>();

    @Override
    public Object invoke(Object o) {
        Collection it = (List) o;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        return !it.isEmpty();
    }
}
