/*
 * Holds two nullable lists of strings, msisdn and uuid, and prints both in toString.
 */
package es.syteza.appbizum.bizumservices.models.contacts.translate

import java.util.ArrayList

data class ContactsTranslateDTO(
    var msisdn: ArrayList<String>?,
    var uuid: ArrayList<String>?
) {

    override fun toString() = "${javaClass.simpleName}(msisdn=$msisdn, uuid=$uuid)"
}
