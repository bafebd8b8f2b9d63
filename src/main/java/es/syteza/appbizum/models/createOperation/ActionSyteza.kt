/*
 * Carries an operation id, a receiver id and a type string between Android components by
 * flattening them into a Parcel and rebuilding them through the CREATOR companion.
 */
package es.syteza.appbizum.models.createOperation

import android.os.Parcel
import android.os.Parcelable

data class ActionSyteza (
        var operationId: String?,
        var recieverId: String?,
        var type: String?): Parcelable {

    /**
     * The write order must match the read order in createFromParcel, and each null field comes
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operationId)
        parcel.writeString(recieverId)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionSyteza> {
        override fun createFromParcel(parcel: Parcel): ActionSyteza {
            return ActionSyteza(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ActionSyteza?> {
            return arrayOfNulls(size)
        }
    }

}
