/*
 * Comparator for Group objects by getCreatedAt, with the arguments passed to compareValues in
 * reverse order.
 */
package app.login.base;

import es.syteza.appbizum.models.Group;

import java.util.Comparator;


// Orders groups newest first.
public final class GroupCreatedAtComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // compareValues ranks null below any value, so with the swap a group with no createdAt
        // sorts last.
        return kotlin.comparisons.ComparisonsKt.compareValues(((Group) second).getCreatedAt(), ((Group) first).getCreatedAt());
    }
}
