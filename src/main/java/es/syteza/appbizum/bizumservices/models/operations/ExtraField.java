/*
 * An immutable name/value string pair that can be passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same order:
 * name first, then value.
 */
package es.syteza.appbizum.bizumservices.models.operations;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraField implements Parcelable {
    public static final Parcelable.Creator<ExtraField> CREATOR = new Creator();
    private final String name;
    private final String value;

    public static final class Creator implements Parcelable.Creator<ExtraField> {
        @Override
        public final ExtraField createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The reads follow the write order, so name is read before value. If either read
            // yields null, the constructor's null checks throw instead of building a partial
            // field.
            return new ExtraField(parcel.readString(), parcel.readString());
        }

        @Override
        public final ExtraField[] newArray(int i) {
            return new ExtraField[i];
        }
    }

    public ExtraField(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }
}
