/*
 * Holds an id, name and alias that can be shown as a ListItem and passed inside a Parcel. The
 * three strings are written and read in the same order, and equals and hashCode use all three,
 * comparing nulls as equal.
 */
package app.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import header.model.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class OngEntity implements ListItem, Parcelable {
    public static final Parcelable.Creator<OngEntity> CREATOR = new Creator();
    public String id;
    public String name;
    public String alias;

    public OngEntity(String id, String name, String alias) {
        this.id = id;
        this.name = name;
        this.alias = alias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OngEntity) {
                OngEntity other = (OngEntity) o;
                // Entities match only when all three fields match; for example, two records with
                // the same id but different aliases are not equal.
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(name, other.name)
                        && Intrinsics.areEqual(alias, other.alias)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = result * 31 + (name != null ? name.hashCode() : 0);
        result = result * 31 + (alias != null ? alias.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OngEntity(id=" + id + ", name=" + name + ", alias=" + alias + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must stay in step with Creator.createFromParcel, which reads the three strings back in
        // this order.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(alias);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            return new OngEntity(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new OngEntity[size];
        }
    }
}
