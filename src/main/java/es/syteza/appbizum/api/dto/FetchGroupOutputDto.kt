/*
 * Holds one group as returned by the API and builds a Group model from it, taking members from a
 * contact list the caller supplies rather than from users.
 */
package es.syteza.appbizum.api.dto

import app.syteza.core.ContactRepository
import es.syteza.appbizum.models.Contact
import es.syteza.appbizum.models.Group
import java.util.Date

data class FetchGroupOutputDto(
    val groupId: String,
    val image: String?,
    val title: String,
    val categoryId: Int,
    val toPay: Float,
    val toBePaid: Float,
    val totalExpense: Float,
    val createdAt: Date,
    val lastActivityAt: Date,
    val users: List<String>
) {
    /**
     * The caller must pass resolved contacts; lastActivityAt is not carried over, and an empty
     * list gives a group with no contacts.
     */
    fun toGroup(contact: List<Contact>): Group {
        return Group(
            id = groupId,
            image = image,
            categoryId = categoryId,
            title = title,
            toPay = toPay,
            toBePaid = toBePaid,
            totalExpense = totalExpense,
            createdAt = createdAt,
            // The current user is not listed among the members.
            contacts = contact.filter { contact -> contact.id != ContactRepository.getCertificateValue() }
        )
    }
}
