/*
 * Wraps an OngEntity with an operation id for Parcel transfer, writing the entity inline followed
 * by the id and reading them back in that order.
 */
package es.syteza.appbizum.models.createOperation

import android.os.Parcel
import android.os.Parcelable
import app.data.entity.OngEntity

data class OngOperation(
        var ong: OngEntity,
        var operationId: String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written because ong is non-null, so the reader always expects an
        // entity first.
        ong.writeToParcel(parcel, 0)
        parcel.writeString(operationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OngOperation> {
        override fun createFromParcel(parcel: Parcel): OngOperation {
            return OngOperation(
                    OngEntity.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OngOperation?> {
            return arrayOfNulls(size)
        }
    }
}
