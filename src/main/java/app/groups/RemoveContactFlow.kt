package app.groups

import es.syteza.appbizum.models.exceptions.OutstandingDebtException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Removes a member from the group and emits the group id. The server refuses the removal with
 * HTTP 409 while the member owes or is owed money in the group; that refusal reaches the
 * collector as OutstandingDebtException.
 */
fun removeContactFlow(groupId: String, contactId: String): Flow<String> = flow {
    val removedFrom = try {
        GroupsRepository.api.removeContact(groupId, contactId).groupId
    } catch (e: HttpException) {
        throw if (e.code() == 409) OutstandingDebtException() else e
    }
    emit(removedFrom)
}
