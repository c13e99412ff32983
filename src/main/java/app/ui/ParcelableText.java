/*
 * A parcelable pair of a string and an int, written text first and number second, so any reader
 * must take them back in that order; its CREATOR is the shared multi-type creator built with type
 * 7.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

/** Stands in for androidx.fragment's FragmentManager.LaunchedFragmentInfo. */
public final class ParcelableText implements Parcelable {
    public static final Parcelable.Creator<ParcelableText> CREATOR = new MultiTypeParcelCreator(7);
    public String text;
    public int number;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(number);
    }
}
