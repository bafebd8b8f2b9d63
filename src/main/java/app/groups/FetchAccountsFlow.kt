/*
 * Emits a group's accounts once per collection, fetched from the groups API and converted to
 * models.
 */
package app.groups

import es.syteza.appbizum.models.GroupAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fetchAccounts(groupId: String): Flow<List<GroupAccount>> = flow {
    emit(GroupsRepository.api.fetchAccounts(groupId).toGroupAccounts())
}
