/*
 * Holds a fragment manager's saved state as plain public fields that other code fills and reads;
 * it has no behaviour of its own.
 */
package app.ui;

import java.util.ArrayList;

/** Stands in for androidx.fragment's FragmentManagerState. */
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
