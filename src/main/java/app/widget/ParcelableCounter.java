package app.widget;

/** A view's saved count, read back by {@link app.parcel.MultiTypeParcelCreator} type 2. */
public final class ParcelableCounter {
    public int count;
}
