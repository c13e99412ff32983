/*
 * Holds a presence flag and a name and writes them into a parcel as a two-field safe-parcel
 * object, id 1 the flag and id 2 the name.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stands in for Play services' BeginSignInRequest.PasskeyJsonRequestOptions. */
public final class ParcelableAuthRequest implements Parcelable {
    public static final Parcelable.Creator<ParcelableAuthRequest> CREATOR = new MultiTypeParcelCreator(19);
    public final boolean present;
    public final String name;

    public ParcelableAuthRequest(boolean present, String name) {
        this.present = present;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, present);
        // With the last argument false, a null name leaves field 2 out of the parcel instead of
        // writing a null marker.
        SafeParcelWriter.writeString(dest, 2, name, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
