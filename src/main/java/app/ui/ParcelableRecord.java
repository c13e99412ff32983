package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CheckoutResult;

/** A back stack record's saved state, read back by {@link CheckoutResult} type 5. */
public final class ParcelableRecord {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new CheckoutResult(5);

    public ParcelableRecord(Parcel source) {
    }
}
