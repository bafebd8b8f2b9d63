/*
 * Mapper from a group list to the hidden-groups count; GroupsViewModel builds a new one for each
 * hideArchived value.
 */
package app.login.base;

import es.syteza.appbizum.models.Group;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HiddenGroupsCountMapper<I, O> implements kotlin.jvm.functions.Function1 {
    public final Boolean shouldBeHidden;

    public HiddenGroupsCountMapper(Boolean bool) {
        this.shouldBeHidden = bool;
    }

    // Counts archived groups while they are hidden; zero otherwise.
    @Override
    public Object invoke(Object value) {
        List list = (List) value;
        Boolean bool = this.shouldBeHidden;
        Intrinsics.checkNotNullExpressionValue(bool, "shouldBeHidden");
        int count = 0;
        if (bool.booleanValue()) {
            Intrinsics.checkNotNullExpressionValue(list, "list");
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    // For example, with the flag true and three groups of which two are archived,
                    // the result is 2. With the flag false the loop is skipped and the result is
                    // 0. The check throws if the count wraps past Integer.MAX_VALUE.
                    if (((Group) iterator.next()).getArchived() && (count = count + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }
        return count;
    }
}
