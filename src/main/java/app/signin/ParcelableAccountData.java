/*
 * Holds one flag and writes it into a parcel as a safe-parcel object whose only field, id 1, is
 * that flag.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stands in for Play services' BeginSignInRequest.PasswordRequestOptions. */
public final class ParcelableAccountData implements Parcelable {
    public static final Parcelable.Creator<ParcelableAccountData> CREATOR = new MultiTypeParcelCreator(21);
    public final boolean present;

    public ParcelableAccountData(boolean present) {
        this.present = present;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header position returned here is handed to finishObjectHeader, which fills in the
        // object's length once the fields are written.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, present);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
