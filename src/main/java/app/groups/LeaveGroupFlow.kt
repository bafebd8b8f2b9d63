/*
 * Removes a contact, chosen by ContactRepository's certificate value, from the group and emits the
 * group id that the API returns.
 */
package app.groups

import app.syteza.core.ContactRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun leaveGroup(groupId: String): Flow<String> = flow {
    emit(
        GroupsRepository.api.removeContact(
            groupId,
            ContactRepository.getCertificateValue()
        ).groupId
    )
}
