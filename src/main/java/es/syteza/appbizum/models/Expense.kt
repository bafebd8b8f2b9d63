/*
 * Models one expense and carries it between Android components as a Parcel. writeToParcel writes
 * the scalar fields, then the creator Contact inline, then a debt count followed by each
 * GroupDebt. CREATOR reads that same sequence back, so adding or reordering a field means changing
 * both sides together. redistribute replaces debts using distributionType and amount.
 */
package es.syteza.appbizum.models

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Expense(
    val id: String = "",
    val amount: Float = 0.0f,
    val concept: String = "",
    val balanceTowardsYou: Float = 0.0f,
    var distributionType: DistributionType = DistributionType.EQUALLY,
    val createdAt: Date = Date(),
    val createdBy: Contact = Contact.placeholderForCurrentUser(),
    var debts: List<GroupDebt> = emptyList()
) : Parcelable {
    enum class DistributionType {
        EQUALLY,
        EXACT,
        PERCENTAGES,
        SHARE
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Expense> {
            override fun createFromParcel(parcel: Parcel): Expense {
                val id = parcel.readString()!!
                val amount = parcel.readFloat()
                val concept = parcel.readString()!!
                val balanceTowardsYou = parcel.readFloat()
                // The enum travels by name, so valueOf throws IllegalArgumentException if the
                // string is not one of the four constants.
                val distributionType = DistributionType.valueOf(parcel.readString()!!)
                val createdAt = parcel.readSerializable() as Date
                val createdBy = Contact.CREATOR.createFromParcel(parcel)
                // The count written before the debts says how many GroupDebt records follow; e.g.
                // 3 means three nested reads from this same parcel.
                val debtCount = parcel.readInt()
                val debts = ArrayList<GroupDebt>(debtCount)
                repeat(debtCount) {
                    debts.add(GroupDebt.CREATOR.createFromParcel(parcel))
                }
                return Expense(
                    id,
                    amount,
                    concept,
                    balanceTowardsYou,
                    distributionType,
                    createdAt,
                    createdBy,
                    debts
                )
            }

            override fun newArray(size: Int): Array<Expense?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun redistribute() {
        // The calculator's result replaces the debts list on this instance, so equals and hashCode
        // of this data class change afterwards.
        this.debts = GroupDebtCalculator.INSTANCE.redistribute(
            this.distributionType,
            this.debts,
            this.amount
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeFloat(amount)
        dest.writeString(concept)
        dest.writeFloat(balanceTowardsYou)
        dest.writeString(distributionType.name)
        dest.writeSerializable(createdAt)
        createdBy.writeToParcel(dest, 0)
        dest.writeInt(debts.size)
        debts.forEach { it.writeToParcel(dest, 0) }
    }
}
