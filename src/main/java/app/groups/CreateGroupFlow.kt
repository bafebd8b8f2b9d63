/*
 * Cold flow that calls createGroup when collected and emits the resulting group id.
 */
package app.groups

import es.syteza.appbizum.api.dto.CreateGroupInputDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun createGroupFlow(request: CreateGroupInputDto): Flow<String> {
    return flow {
        emit(GroupsRepository.api.createGroup(request).groupId)
    }
}
