package app.list;

/**
 * A span lookup's full-span item (position, gap direction, unwanted-gap flag, gap per span),
 * read back by {@link app.parcel.CheckoutResult} type 11.
 */
public final class ParcelableIndexedRange {
    public int start;
    public int end;
    public boolean inclusive;
    public int[] indices;
}
