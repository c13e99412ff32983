package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Play services' FIDO2 PublicKeyCredential: the FIDO2 service is not rebuilt, so it
 * holds nothing; its record in a parcel is skipped whole.
 */
public final class ParcelableUri implements Parcelable {
    public static final Parcelable.Creator<ParcelableUri> CREATOR = new Parcelable.Creator<ParcelableUri>() {
        @Override
        public ParcelableUri createFromParcel(Parcel source) {
            return new ParcelableUri();
        }

        @Override
        public ParcelableUri[] newArray(int size) {
            return new ParcelableUri[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
