/*
 * Holds a contact with a quantity and an amount, both defaulting to 0, as a Parcelable.
 * writeToParcel writes the contact, the quantity, then the amount, and createFromParcel reads them
 * in that same order, so the two must change together.
 */
package es.syteza.appbizum.models

import android.os.Parcel
import android.os.Parcelable

 data class GroupDebt(
         val contact: Contact,
         var quantity:Float = 0f,
         var amount : Float = 0f ): Parcelable {
    override fun describeContents(): Int =
            0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        contact.writeToParcel(parcel, 0)
        parcel.writeFloat(quantity)
        parcel.writeFloat(amount)

    }

    companion object CREATOR: Parcelable.Creator<GroupDebt> {
        override fun createFromParcel(parcel: Parcel): GroupDebt =
                GroupDebt(Contact.CREATOR.createFromParcel(parcel),
                        parcel.readFloat(),
                        parcel.readFloat())

        override fun newArray(size: Int): Array<GroupDebt?> = arrayOfNulls(size)
    }
}
