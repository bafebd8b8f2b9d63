/*
 * Emits a group's activity feed once per collection; the API call runs only when the flow is
 * collected.
 */
package app.groups

import es.syteza.appbizum.models.GroupFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fetchGroupActivity(groupId: String): Flow<GroupFeed> = flow {
    emit(
        GroupsRepository.api.fetchActivity(groupId).toGroupActivity()
    )
}
