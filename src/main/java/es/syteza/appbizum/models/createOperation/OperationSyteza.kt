/*
 * Serializes an optional contact, ONG and action into a Parcel, each preceded by an int flag of 1
 * when present or 0 when absent. Reading consumes the flag, then reads the nested object only when
 * the flag is non-zero.
 */
package es.syteza.appbizum.models.createOperation

import android.os.Parcel
import android.os.Parcelable
import app.data.entity.ContactsEntity
import app.data.entity.OngEntity

/**
 * Data Class for an operation with a contact or an ONG and its action
 */
data class OperationSyteza (var contact: ContactsEntity? = null,
                           var ong: OngEntity? = null,
                           var action: ActionSyteza? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag order of contact, ong and action must stay in step with createFromParcel.
        if (contact != null) {
            parcel.writeInt(1)
            contact?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (ong != null) {
            parcel.writeInt(1)
            ong?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (action != null) {
            parcel.writeInt(1)
            action?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationSyteza> {
        override fun createFromParcel(parcel: Parcel): OperationSyteza {
            return OperationSyteza(
                    if (parcel.readInt() != 0) ContactsEntity.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) OngEntity.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ActionSyteza.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<OperationSyteza?> {
            return arrayOfNulls(size)
        }
    }

}
