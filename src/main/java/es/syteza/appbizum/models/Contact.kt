/*
 * Holds one contact and copies it between Android components as a Parcel. writeToParcel and
 * CREATOR must handle the same four fields in the same order, because Expense and Group write this
 * layout inline in their own parcels and read it back through CREATOR.
 */
package es.syteza.appbizum.models

import android.os.Parcel
import android.os.Parcelable

import app.syteza.core.ContactRepository

data class Contact(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val isCurrentUser: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel): Contact {
                return Contact(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    image = parcel.readString(),
                    isCurrentUser = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Contact?> {
                return arrayOfNulls(size)
            }
        }

        fun placeholderForCurrentUser(): Contact {
            return Contact(id = ContactRepository.getCertificateValue(), isCurrentUser = true)
        }
    }

    val hasImage: Boolean
        get() = !image.isNullOrBlank()

    fun getInitials(): String {
        // Returns the first two characters, e.g. "Ana" gives "An" and "A" gives "A"; a blank name
        // gives an empty string.
        return if(name.isNotBlank()) this.name.take(2) else ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeInt(if (isCurrentUser) 1 else 0)
    }
}
