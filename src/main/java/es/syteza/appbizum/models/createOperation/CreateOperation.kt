/*
 * Packs an operation request, including its nested OperationSyteza list and TransferType, into a
 * Parcel and rebuilds it field by field in the same order. Nested operations reuse their own
 * writeToParcel and CREATOR, so changing their format changes this one too.
 */
package es.syteza.appbizum.models.createOperation

import android.os.Parcel
import android.os.Parcelable
import app.enums.TransferType

/**
 * Data Class for the request for an operation
 */
data class CreateOperation (var amount: String,
                             var reason: String?,
                             val fees: String?,
                             val operationId: String?,
                             var error: String? = null,
                             var operationsSyteza: ArrayList<OperationSyteza> = arrayListOf(),
                             var type: TransferType = TransferType.Send): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(reason)
        parcel.writeString(fees)
        parcel.writeString(operationId)
        parcel.writeString(error)
        // For two operations this writes 2, then the first and the second operation back to back.
        parcel.writeInt(operationsSyteza.size)
        operationsSyteza.forEach { it.writeToParcel(parcel, 0) }
        // The enum is stored by its name, so renaming a TransferType constant breaks reading
        // parcels written with the old name.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateOperation> {
        override fun createFromParcel(parcel: Parcel): CreateOperation {
            val amount = parcel.readString()
            val reason = parcel.readString()
            val fees = parcel.readString()
            val operationId = parcel.readString()
            val error = parcel.readString()
            // The operations are written as a count followed by each operation without a null flag
            var count = parcel.readInt()
            val operationsSyteza = ArrayList<OperationSyteza>(count)
            while (count != 0) {
                operationsSyteza.add(OperationSyteza.CREATOR.createFromParcel(parcel))
                count--
            }
            // valueOf throws if the stored name matches no constant.
            val type = TransferType.valueOf(parcel.readString()!!)
            // amount is non-null in the constructor, so a null read here throws.
            return CreateOperation(amount!!, reason, fees, operationId, error, operationsSyteza, type)
        }

        override fun newArray(size: Int): Array<CreateOperation?> {
            return arrayOfNulls(size)
        }
    }

}
