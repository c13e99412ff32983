/*
 * Holds a flag, a byte array and a name and writes them as safe-parcel fields 1, 2 and 3.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stands in for Play services' BeginSignInRequest.PasskeysRequestOptions. */
public final class ParcelableIntentResult implements Parcelable {
    public static final Parcelable.Creator<ParcelableIntentResult> CREATOR = new MultiTypeParcelCreator(20);
    public final boolean present;
    /**
     * The caller's array is kept, not copied, so changing its contents before writing changes what
     * goes into the parcel.
     */
    public final byte[] bytes;
    public final String name;

    public ParcelableIntentResult(boolean present, byte[] bytes, String name) {
        this.present = present;
        this.bytes = bytes;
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
        // A null array is left out of the parcel, as is a null name below.
        SafeParcelWriter.writeByteArray(dest, 2, bytes, false);
        SafeParcelWriter.writeString(dest, 3, name, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
