/*
 * Holds a list of contact strings; var lets the whole list be replaced.
 */
package es.syteza.appbizum.bizumservices.models.contacts

data class ContactsBody(var contacts: ArrayList<String>) {
    override fun toString(): String {
        return "ContactsBody(contacts=$contacts)"
    }
}
