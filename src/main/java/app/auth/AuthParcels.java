package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthParcels {
    private AuthParcels() {
    }

    /** Writes 0 for an absent value, else 1 and the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
