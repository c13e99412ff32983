package app.ui;

import java.util.ArrayList;

/** A fragment manager's saved state, read back by {@link app.parcel.CheckoutResult} type 8. */
public final class ParcelableCollection {
    public ArrayList<String> names;
    public ArrayList<String> labels;
    public ParcelableRecord[] records;
    public int kind;
    public String title;
    public ArrayList<String> tags;
    public ArrayList<ParcelableItem> items;
    public ArrayList<ParcelableText> texts;
}
