package app.ui;

import android.os.Parcel;

/** A fragment's saved state, read back by {@link app.parcel.CheckoutResult} type 9. */
public final class ParcelableSummary {
    public ParcelableSummary(Parcel source) {
    }
}
