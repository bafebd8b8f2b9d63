/*
 * Describes a settings entry by name, destination and integer type as a Parcelable. writeToParcel
 * writes the two strings and then the int. createFromParcel must read them back in that order,
 * because a Parcel stores values by position without field names.
 */
package es.syteza.appbizum.models

import android.os.Parcel
import android.os.Parcelable

data class OptionSetting(var name: String,
                         var destination: String,
                         var settingType: Int): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(destination)
        parcel.writeInt(settingType)
    }

    companion object CREATOR: Parcelable.Creator<OptionSetting> {
        override fun createFromParcel(parcel: Parcel): OptionSetting =
                OptionSetting(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()
                )

        override fun newArray(size: Int): Array<OptionSetting?> = arrayOfNulls(size)
    }

}
