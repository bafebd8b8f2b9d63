/*
 * Mapper for Transformations.map that turns a GroupsListing into its groups, newest first. A null
 * listing or a null group list gives an empty list, so it never returns null.
 */
package app.login.base;

import es.syteza.appbizum.models.GroupsListing;

import java.util.List;

public final class GroupsListMapper<I, O> implements kotlin.jvm.functions.Function1 {
    public static final GroupsListMapper INSTANCE = new GroupsListMapper<>();

    @Override
    public Object invoke(Object value) {
        GroupsListing groupsListing = (GroupsListing) value;
        if (groupsListing != null) {
            List groups = groupsListing.getGroups();
            if (groups != null) {
                // sortedWith returns a new list and leaves the listing's own list in its order.
                return kotlin.collections.CollectionsKt.sortedWith(groups, new GroupCreatedAtComparator<>());
            }
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
