package collect;

import java.util.HashMap;

/**
 * The entries of a map being built. Whoever builds from it clears map, so a builder builds once.
 */
public final class MapBuilder {
    public Object map;

    public MapBuilder(int capacity) {
        map = new HashMap(capacity);
    }
}
