/*
 * Wraps the add-contacts API call in a cold flow: collecting it sends the contact list and emits
 * the returned group id.
 */
package app.groups

import es.syteza.appbizum.api.dto.AddContactsInputDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun addContactsFlow(contacts: List<String>, groupId: String): Flow<String> {
    return flow {
        emit(
            GroupsRepository.api.addContacts(
                groupId,
                AddContactsInputDto(contacts)
            ).groupId
        )
    }
}
