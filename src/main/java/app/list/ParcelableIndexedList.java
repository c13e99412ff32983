/*
 * A plain mutable holder with no methods: a start and end, two count-and-array pairs, three flags
 * and an untyped list.
 */
package app.list;

import java.util.ArrayList;

/** Stands in for RecyclerView's StaggeredGridLayoutManager.SavedState. */
public final class ParcelableIndexedList {
    public int start;
    public int end;
    public int countOne;
    public int[] indicesOne;
    public int countTwo;
    public int[] indicesTwo;
    public boolean sorted;
    public boolean unique;
    public boolean reversed;
    public ArrayList names;
}
