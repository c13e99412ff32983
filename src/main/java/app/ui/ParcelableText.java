package app.ui;

import android.os.Parcelable;

import app.parcel.CheckoutResult;

/** A launched fragment's who and request code, read back by {@link CheckoutResult} type 7. */
public final class ParcelableText {
    public static final Parcelable.Creator<ParcelableText> CREATOR = new CheckoutResult(7);
    public String text;
    public int number;
}
