/*
 * Models a group with its balances and members and carries it between Android components as a
 * Parcel. writeToParcel writes each field in constructor order, ending with a contact count
 * followed by each Contact inline. CREATOR reads the fields back in exactly that order. hasImage
 * and hasOutstandingDebts derive flags from the stored fields.
 */
package es.syteza.appbizum.models

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Group(
    val id: String,
    var image: String?,
    var categoryId: Int,
    var title: String,
    val toPay: Float,
    val toBePaid: Float,
    val totalExpense: Float,
    val createdAt: Date,
    val archived: Boolean = false,
    val lastActivityAt: Date = Date(),
    var contacts: List<Contact> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group {
                return Group(
                    id = parcel.readString()!!,
                    image = parcel.readString(),
                    categoryId = parcel.readInt(),
                    title = parcel.readString()!!,
                    toPay = parcel.readFloat(),
                    toBePaid = parcel.readFloat(),
                    totalExpense = parcel.readFloat(),
                    createdAt = parcel.readSerializable() as Date,
                    archived = parcel.readInt() != 0,
                    lastActivityAt = parcel.readSerializable() as Date,
                    contacts = parcel.readInt().let { size ->
                        ArrayList<Contact>(size).apply {
                            // Each iteration consumes one full Contact record from the shared
                            // parcel, so the count must match what writeToParcel put before the
                            // list.
                            repeat(size) {
                                add(Contact.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * True only when image holds a non-whitespace character; null, "" and "  " all give false.
     */
    val hasImage: Boolean
        get() = !image.isNullOrBlank()

    /**
     * True when either balance is above zero, e.g. toPay 0 and toBePaid 12.5 gives true; zero or
     * negative in both gives false.
     */
    val hasOutstandingDebts: Boolean
        get() = toPay > 0f || toBePaid >0f

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(image)
        dest.writeInt(categoryId)
        dest.writeString(title)
        dest.writeFloat(toPay)
        dest.writeFloat(toBePaid)
        dest.writeFloat(totalExpense)
        dest.writeSerializable(createdAt)
        dest.writeInt(if (archived) 1 else 0) // Empaqueta el valor booleano como entero (1 o 0)
        dest.writeSerializable(lastActivityAt)
        dest.writeInt(contacts.size)
        // Flags 0 is passed to each nested Contact, and Contact.writeToParcel does not read flags.
        contacts.forEach { it.writeToParcel(dest, 0) }
    }
}
