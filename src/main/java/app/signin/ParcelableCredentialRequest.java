/*
 * Holds two strings and writes them into a parcel as a safe-parcel object, first under id 1 and
 * second under id 2.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stands in for Play services' SignInPassword. */
public final class ParcelableCredentialRequest implements Parcelable {
    public static final Parcelable.Creator<ParcelableCredentialRequest> CREATOR = new MultiTypeParcelCreator(25);
    public final String first;
    public final String second;

    public ParcelableCredentialRequest(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // A null string with the last argument false is skipped, so a reader finds the field
        // absent rather than null; safe-parcel readers match fields by id, not by position.
        SafeParcelWriter.writeString(dest, 1, first, false);
        SafeParcelWriter.writeString(dest, 2, second, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
