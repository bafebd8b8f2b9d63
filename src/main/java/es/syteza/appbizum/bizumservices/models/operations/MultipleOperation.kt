/*
 * Models a grouped operation with status counters, metadata and a list of SimpleOperation details,
 * and lets Android pass it between components as a Parcelable. writeToParcel flattens the nine
 * string fields in declaration order, then the detail count, then each detail.
 * Creator.createFromParcel must read them back in exactly that order and count. The companion
 * CREATOR field is what Android looks up to rebuild instances, so it must stay a static field with
 * that name.
 */
package es.syteza.appbizum.bizumservices.models.operations

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class MultipleOperation(
    val totalCounter: String,
    val acceptedCounter: String,
    val pendingCounter: String,
    var notAcceptedCounter: String,
    val inProgressCounter: String,
    val reason: String?,
    val createdAt: String,
    val amount: String,
    val type: String,
    val details: ArrayList<SimpleOperation>
): Parcelable {

    override fun toString(): String {
        return "${javaClass.simpleName}(totalCounter=$totalCounter, acceptedCounter=$acceptedCounter, pendingCounter=$pendingCounter, notAcceptedCounter=$notAcceptedCounter, " +
                "inProgressCounter=$inProgressCounter, reason=$reason, createdAt=$createdAt, amount=$amount, type=$type, details=$details)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalCounter)
        parcel.writeString(acceptedCounter)
        parcel.writeString(pendingCounter)
        parcel.writeString(notAcceptedCounter)
        parcel.writeString(inProgressCounter)
        // reason is the only nullable field; writeString stores null and readString returns it as
        // null.
        parcel.writeString(reason)
        parcel.writeString(createdAt)
        parcel.writeString(amount)
        parcel.writeString(type)
        // The size goes before the items so the reader knows how many details to rebuild; for
        // example, three details write 3 and then three records.
        parcel.writeInt(details.size)
        details.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents()= 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleOperation> = Creator()
    }

    class Creator : Parcelable.Creator<MultipleOperation> {
        override fun createFromParcel(source: Parcel): MultipleOperation {
            val totalCounter: String? = source.readString()
            val acceptedCounter: String? = source.readString()
            val pendingCounter: String? = source.readString()
            val notAcceptedCounter: String? = source.readString()
            val inProgressCounter: String? = source.readString()
            val reason: String? = source.readString()
            val createdAt: String? = source.readString()
            val amount: String? = source.readString()
            val type: String? = source.readString()
            val detailsSize = source.readInt()
            val details: ArrayList<SimpleOperation> = ArrayList(detailsSize)
            for (i in 0 until detailsSize) {
                details.add(SimpleOperation.CREATOR.createFromParcel(source))
            }
            // The !! calls throw NullPointerException if any field other than reason reads back as
            // null; reason is passed through as nullable.
            return MultipleOperation(totalCounter!!, acceptedCounter!!, pendingCounter!!, notAcceptedCounter!!,
                inProgressCounter!!, reason, createdAt!!, amount!!, type!!, details)
        }

        override fun newArray(size: Int) = arrayOfNulls<MultipleOperation?>(size)

    }
}
