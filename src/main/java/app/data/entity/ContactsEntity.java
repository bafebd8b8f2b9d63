/*
 * Holds one contact row that can be shown as a ListItem and passed between Android components
 * inside a Parcel. writeToParcel and Creator.createFromParcel form one wire format, so the read
 * order must match the write order field for field. equals and hashCode cover all eight public,
 * mutable fields, so changing any of them, including through setSelectType, changes equality.
 * ContactsRepository builds instances of this type from rows of the contactsOperations table.
 */
package app.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import header.model.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsEntity implements Parcelable, ListItem {
    /**
     * Android finds this public static CREATOR field by reflection when it unparcels the class, so
     * it must keep this name and modifiers.
     */
    public static final Parcelable.Creator<ContactsEntity> CREATOR = new Creator();
    public String name;
    public String number;
    public String imageUrl;
    /**
     * Travels through the Parcel as an int, 1 for true and 0 for false.
     */
    public boolean isSyteza;
    public String selectType;
    public int numberOperations;
    /**
     * A boxed Long so that "no timestamp" can be null and stay distinct from 0.
     */
    public Long updateAt;
    public String uuid;

    public ContactsEntity(String name, String number, String imageUrl, boolean isSyteza, String selectType,
            int numberOperations, Long updateAt, String uuid) {
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.isSyteza = isSyteza;
        this.selectType = selectType;
        this.numberOperations = numberOperations;
        this.updateAt = updateAt;
        this.uuid = uuid;
    }

    // Default-arguments constructor: updateAt and uuid always start out null
    public ContactsEntity(String name, String number, String imageUrl, boolean isSyteza, String selectType,
            int numberOperations, Long updateAt, String uuid, int defaultsMask) {
        this(name, number, imageUrl, isSyteza, selectType, numberOperations, null, null);
    }

    /**
     * selectType is part of equals and hashCode, so calling this on an entity held in a HashSet or
     * used as a HashMap key makes it impossible to find there.
     */
    public final void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContactsEntity) {
                ContactsEntity other = (ContactsEntity) o;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the
                // first value.
                if (Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(number, other.number)
                        && Intrinsics.areEqual(imageUrl, other.imageUrl) && isSyteza == other.isSyteza
                        && Intrinsics.areEqual(selectType, other.selectType)
                        && numberOperations == other.numberOperations
                        && Intrinsics.areEqual(updateAt, other.updateAt) && Intrinsics.areEqual(uuid, other.uuid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme: null fields add 0 and isSyteza adds 1 or 0. It must use
        // the same fields as equals.
        int result = name != null ? name.hashCode() : 0;
        result = result * 31 + (number != null ? number.hashCode() : 0);
        result = result * 31 + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = result * 31 + (isSyteza ? 1 : 0);
        result = result * 31 + (selectType != null ? selectType.hashCode() : 0);
        result = result * 31 + numberOperations;
        result = result * 31 + (updateAt != null ? updateAt.hashCode() : 0);
        result = result * 31 + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContactsEntity(name=" + name + ", number=" + number + ", imageUrl=" + imageUrl + ", isSyteza="
                + isSyteza + ", selectType=" + selectType + ", numberOperations=" + numberOperations + ", updateAt="
                + updateAt + ", uuid=" + uuid + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(number);
        parcel.writeString(imageUrl);
        parcel.writeInt(isSyteza ? 1 : 0);
        parcel.writeString(selectType);
        parcel.writeInt(numberOperations);
        Long updateAt = this.updateAt;
        // Presence flag precedes the optional timestamp
        if (updateAt != null) {
            // For updateAt = 1000 the Parcel gets int 1 and then long 1000; for null it gets only
            // int 0, so the reader must test the flag before it reads a long.
            parcel.writeInt(1);
            parcel.writeLong(updateAt);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(uuid);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads run in the same order as
            // writeToParcel; reordering the arguments or the constructor parameters would shift
            // every later field.
            return new ContactsEntity(in.readString(), in.readString(), in.readString(), in.readInt() != 0,
                    in.readString(), in.readInt(), in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            // Needed by the Parcelable contract to build typed arrays when arrays of this class
            // are unparceled.
            return new ContactsEntity[size];
        }
    }
}
