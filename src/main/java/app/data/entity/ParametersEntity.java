/*
 * Holds an immutable key/value pair of strings, compared and hashed on both fields.
 * ParametersRepository stores it through its insert adapter.
 */
package app.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ParametersEntity {
    public final String key;
    public final String value;

    public ParametersEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ParametersEntity) {
                ParametersEntity other = (ParametersEntity) o;
                // Both fields must match, and a null key equals only another null key.
                if (Intrinsics.areEqual(key, other.key) && Intrinsics.areEqual(value, other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ParametersEntity(key=" + key + ", value=" + value + ")";
    }
}
