/*
 * Exposes one contact to a data-binding layout through getters that derive display values from
 * contactData; setContact must run before any getter is read, because each getter dereferences the
 * value with !!.
 */
package app.contacts.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.entity.ContactsEntity
import java.util.Locale

class ContactViewModel : ViewModel() {

    var selectionMode = false

    val contactData = MutableLiveData<ContactsEntity?>()

    fun getDisplayName(): String? {
        val name = contactData.value!!.name
        val number = contactData.value!!.number

        // Falls back to the number when the name is null or empty, e.g. name "" and number "600"
        // gives "600".
        return name?.ifEmpty { number } ?: number
    }

    fun getPhone(): String? {
        return contactData.value!!.imageUrl
    }

    // Initials are only shown when the display name is not a plain number
    fun getInitials(): String {
        // For example, "maria" gives "MA", while "612" gives "" because it parses as a number.
        return if (getDisplayName()!!.toIntOrNull() == null && getDisplayName()!!.length > 1) {
            getDisplayName()!!.subSequence(0, 2).toString()
                .uppercase(Locale.ROOT)
        } else {
            ""
        }
    }

    fun isFavorite(): Boolean {
        return contactData.value!!.isSyteza
    }

    fun hasNoPhone(): Boolean {
        return contactData.value!!.imageUrl == null
    }

    fun setContact(contactsEntity: ContactsEntity) {
        contactData.value = contactsEntity
    }
}
