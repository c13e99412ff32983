package app.ui;

import android.os.Parcel;

/** Stands in for androidx.fragment's FragmentState; it holds nothing that the app reads. */
public final class ParcelableSummary {
    public ParcelableSummary(Parcel source) {
    }
}
