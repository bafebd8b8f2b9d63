/*
 * Emits the group response object from the API once per collection, with no conversion to a model.
 */
package app.groups

import es.syteza.appbizum.api.dto.FetchGroupOutputDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fetchGroup(groupId: String): Flow<FetchGroupOutputDto> = flow {
    emit(GroupsRepository.api.fetchGroup(groupId))
}
