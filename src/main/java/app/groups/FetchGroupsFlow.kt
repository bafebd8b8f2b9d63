/*
 * Emits the listing of groups once per collection, fetched with no arguments and converted to a
 * model.
 */
package app.groups

import es.syteza.appbizum.models.GroupsListing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fetchGroups(): Flow<GroupsListing> = flow {
    emit(GroupsRepository.api.fetchGroups().toGroupListing())
}
