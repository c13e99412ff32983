/*
 * Wraps a map of key statuses and hands equality, hashing and string form straight to that map;
 * EMPTY is one shared instance over an unmodifiable view of the builder's map.
 */
package app.keys;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import collect.MapBuilder;

public final class KeyStatusMap {
    public static final KeyStatusMap EMPTY;
    public final Map values;

    static {
        MapBuilder builder = new MapBuilder(14);
        HashMap map = (HashMap) builder.map;
        if (map == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        KeyStatusMap keyStatusMap = new KeyStatusMap(Collections.unmodifiableMap(map));
        // Clearing the builder's map marks it as used, which the null check above treats as an
        // already built builder.
        builder.map = null;
        EMPTY = keyStatusMap;
    }

    public KeyStatusMap(Map map) {
        this.values = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyStatusMap)) {
            return false;
        }
        return this.values.equals(((KeyStatusMap) obj).values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return this.values.toString();
    }
}
