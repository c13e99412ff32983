package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CheckoutResult;

/** A saved back stack, read back by {@link CheckoutResult} type 6. */
public final class ParcelableItem {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new CheckoutResult(6);

    public ParcelableItem(Parcel source) {
    }
}
