/*
 * Describes one account operation for display as a Parcelable: its date, text fields, pending and
 * extra-content flags, and a numeric type. The date is written as a Serializable and the text
 * fields as strings. createFromParcel reads every value in exactly the order writeToParcel writes
 * it, so any new field must be added at the same position in both methods.
 */
package es.syteza.appbizum.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Operation (
        var date: Date,
        var descriptionOperation: String,
        var concept: String,
        var import: String,
        var status: String,
        var isPending: Boolean,
        var hasAdditionalContent: Boolean,
        var operationType: Int ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeSerializable(date)
        parcel.writeString(descriptionOperation)
        parcel.writeString(concept)
        parcel.writeString(import)
        parcel.writeString(status)
        // Booleans are written as ints, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        parcel.writeInt(if(isPending) 1 else 0 )
        parcel.writeInt(if(hasAdditionalContent) 1 else 0 )
        parcel.writeInt(operationType)
    }

    companion object CREATOR: Parcelable.Creator<Operation> {
        override fun createFromParcel(parcel: Parcel) =
                Operation(
                        parcel.readSerializable() as Date,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt()
                )

        override fun newArray(size: Int): Array<Operation?> = arrayOfNulls(size)
    }
}
