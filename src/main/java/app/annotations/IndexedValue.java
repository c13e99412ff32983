/*
 * Immutable pairing of an int index with any value, compared, hashed and printed by both fields
 * together.
 */
package app.annotations;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        // areEqual treats two nulls as equal, so IndexedValue(1, null) equals another
        // IndexedValue(1, null).
        if (!Intrinsics.areEqual(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the index plus the value's hash, with null counting as 0: index 2
        // and a null value give 62.
        int hashCodeHashCode = Integer.hashCode(this.index) * 31;
        Object obj = this.value;
        return hashCodeHashCode + (obj == null ? 0 : obj.hashCode());
    }

    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
