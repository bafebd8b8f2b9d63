/*
 * Holds one operation's status, parties, extra fields and pending actions, and passes it between
 * Android components through a Parcel. writeToParcel writes the fields, and the nested Creator,
 * exposed as CREATOR, reads them back in exactly the same order: six strings, then for each
 * nullable list a presence flag, its size and its elements. Reordering either side alone would
 * misread every later value. ExtraField entries use ExtraField's own writeToParcel and CREATOR, so
 * their layout is set by that class.
 */
package es.syteza.appbizum.bizumservices.models.operations

import android.os.Parcel
import android.os.Parcelable

/**
 * Operation with its status, sender and receiver, extra fields and an ArrayList of Strings
 * (actions list).
 *
 * @see ExtraField
 */
data class SimpleOperation(

    /** Current status of the operation */
    var status: String,

    /** Operation receiver ID */
    val recieverId: String,

    /** Operation receiver alias */
    val recieverAlias: String?,

    /** Operation sender ID */
    val senderId: String,

    /** Operation sender alias */
    val senderAlias: String,

    /** Operation ID */
    val operationId: String,

    /** ArrayList of Extra Fields */
    val extraFields: ArrayList<ExtraField>?,

    /** ArrayList of actions to perform on the current operation */
    var actionsList: ArrayList<String>?
) : Parcelable {

    /**
     * Returns 0 because no file descriptors or other special objects are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SimpleOperation(status=$status, recieverId=$recieverId, recieverAlias=$recieverAlias, " +
                "senderId=$senderId, senderAlias=$senderAlias, operationId=$operationId" +
                ", extraFields=$extraFields, actionsList=$actionsList)"
    }

    /**
     * The write order here must match the read order in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(recieverId)
        parcel.writeString(recieverAlias)
        parcel.writeString(senderId)
        parcel.writeString(senderAlias)
        parcel.writeString(operationId)
        // A flag of 1 followed by the size and the entries marks a present list, and a lone 0
        // marks null, so null and empty lists stay distinct: an empty list writes 1, 0.
        extraFields.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { extra -> extra.writeToParcel(parcel, 0) }
            } else {
                parcel.writeInt(0)
            }
        }
        // The same layout as above: ["A","B"] writes 1, 2, "A", "B", while null writes only 0.
        actionsList.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { action -> parcel.writeString(action) }
            } else {
                parcel.writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<SimpleOperation> {

        override fun createFromParcel(parcel: Parcel): SimpleOperation {
            // The !! throws NullPointerException if the parcel holds null here; recieverAlias is
            // the only string allowed to be null, matching the nullable property.
            val status = parcel.readString()!!
            val recieverId = parcel.readString()!!
            val recieverAlias = parcel.readString()
            val senderId = parcel.readString()!!
            val senderAlias = parcel.readString()!!
            val operationId = parcel.readString()!!
            // Any nonzero flag counts as present; the next int gives how many ExtraField entries
            // to rebuild, in order.
            val extraFieldList = if (parcel.readInt() != 0) {
                val listSize = parcel.readInt()
                ArrayList<ExtraField>(listSize).apply {
                    repeat(listSize) {
                        add(ExtraField.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }

            val actionsList = if (parcel.readInt() != 0) {
                val listSize = parcel.readInt()
                ArrayList<String>(listSize).apply {
                    // Each action is read with !!, so a null action string in the parcel throws.
                    repeat(listSize){ add(parcel.readString()!!) }
                }
            } else {
                null
            }
            return SimpleOperation(
                status,
                recieverId,
                recieverAlias,
                senderId,
                senderAlias,
                operationId,
                extraFieldList,
                actionsList
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<SimpleOperation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleOperation> = Creator()
    }
}
