package app.list;

/**
 * Stands in for RecyclerView's StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (position,
 * gap direction, unwanted-gap flag, gap per span),
 * read back by {@link app.parcel.MultiTypeParcelCreator} type 11.
 */
public final class ParcelableIndexedRange {
    public int start;
    public int end;
    public boolean inclusive;
    public int[] indices;
}
