package app.list;

/** Stands in for RecyclerView's LinearLayoutManager.SavedState. */
public final class ParcelableRange {
    public int start;
    public int end;
    public boolean inclusive;
}
