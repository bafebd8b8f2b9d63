/*
 * Models a contact's signed balance within a group as a Parcelable, written as the contact
 * followed by the balance and read back in that order. A positive balance means the user receives
 * money. The limit checks compare the absolute balance against 1000 and 0.5. splitAccount breaks
 * the balance into transfers of at most 1000 each, with a last part of at least 0.5.
 */
package es.syteza.appbizum.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.abs

data class GroupAccount (val contact: Contact,
                         val balance: Float) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GroupAccount> {
        override fun createFromParcel(parcel: Parcel): GroupAccount =
                GroupAccount(
                        Contact.CREATOR.createFromParcel(parcel),
                        parcel.readFloat())

        override fun newArray(size: Int): Array<GroupAccount?> = arrayOfNulls(size)
    }

    val areYouReceivingMoney: Boolean
        get() = balance > 0f

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        contact.writeToParcel(parcel, 0)
        parcel.writeFloat(balance)
    }

    fun isAboveMax() = abs(balance) > 1000

    fun isBelowMin() = abs(balance) < 0.5

    fun isSettled() : Boolean = balance == 0f


    /**
     * Each whole thousand of the balance becomes one transfer, and the remainder follows. For
     * example, 2000.3 gives 1000, 1000, then a remainder of 0.3.
     */
    fun splitAccount() : List<GroupAccount> {
        val modsNumberOfTransfers = abs((balance / 1000).toInt())
        val sign = balance / abs(balance)
        val payments = arrayListOf<GroupAccount>()
        var remainingBalance: Float
        for (i in 0 until modsNumberOfTransfers) {
            remainingBalance = 1_000f
            payments.add(GroupAccount(contact, remainingBalance * sign))
        }
        remainingBalance = (balance % 1_000) * sign


        // A remainder under 0.5 takes the gap from the last full transfer. With a remainder of
        // 0.3, the deficit is 0.2, so 1000 becomes 999.8 and 0.5 is added. For a negative balance,
        // sign mirrors this to -999.8 and -0.5.
        if (remainingBalance < 0.5) {
            val deficit = (0.5f - remainingBalance).roundTo(2) * sign
            //redistribute the 0.5 from the last contact
            val lastContact = payments[payments.size -1]
            val newLastRemainingBalance = (lastContact.balance - deficit).roundTo(2)

            payments.removeAt(payments.size - 1)
            payments.add(GroupAccount(lastContact.contact, newLastRemainingBalance))
            remainingBalance = 0.5f
        }

        payments.add(GroupAccount(contact, remainingBalance * sign))
        return payments
    }

    private fun Float.roundTo(decimals: Int): Float = app.groups.BindingAdapters.roundToDecimals(this, decimals)
}
