package app.annotations;

import helpers.CoroutineHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import tuples.ValuePair;

public abstract class MapConversions extends CoroutineHelpers {
    /**
     * Copies into a LinkedHashMap, so the result keeps the source's iteration order and can be
     * modified.
     */
    public static LinkedHashMap toMutableMap(Map map) {
        return new LinkedHashMap(map);
    }

    /**
     * An empty list gives the shared empty map, and one pair gives the map from mapOfPair. Only
     * larger lists get a new LinkedHashMap, sized up front.
     */
    public static Map toMap(ArrayList arrayList) {
        Map emptyMap = EmptyReadOnlyMap.INSTANCE;
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(CoroutineHelpers.mapCapacity(arrayList.size()));
                putAllPairs(arrayList, linkedHashMap);
                return linkedHashMap;
            }
            return CoroutineHelpers.mapOfPair((ValuePair) arrayList.get(0));
        }
        return emptyMap;
    }

    /**
     * Pairs go in list order. A duplicate key overwrites the earlier value but keeps its first
     * position.
     */
    public static final void putAllPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ValuePair pair = (ValuePair) it.next();
            linkedHashMap.put(pair.first, pair.second);
        }
    }

    public static final void putAllPairsArray(LinkedHashMap linkedHashMap, ValuePair[] pairs) {
        for (ValuePair pair : pairs) {
            linkedHashMap.put(pair.first, pair.second);
        }
    }
}
