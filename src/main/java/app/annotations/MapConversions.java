/*
 * Static helpers that copy pairs or map entries into maps; every LinkedHashMap they fill keeps
 * insertion order.
 */
package app.annotations;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapConversions {
    public static LinkedHashMap toMutableMap(Map map) {
        return new LinkedHashMap(map);
    }

    /**
     * Picks a map by size: no pairs gives the empty map, one pair a single-entry map from mapOf,
     * two or more a LinkedHashMap presized with mapCapacity.
     */
    public static Map toMap(ArrayList arrayList) {
        Map emptyMap = MapsKt.emptyMap();
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(arrayList.size()));
                putAllPairs(arrayList, linkedHashMap);
                return linkedHashMap;
            }
            return MapsKt.mapOf((Pair) arrayList.get(0));
        }
        return emptyMap;
    }

    public static final void putAllPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            // A later pair with an existing key overwrites the earlier value, and an element that
            // is not a Pair makes the cast throw ClassCastException.
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
    }

    public static final void putAllPairsArray(LinkedHashMap linkedHashMap, Pair[] pairs) {
        for (Pair pair : pairs) {
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
    }
}
