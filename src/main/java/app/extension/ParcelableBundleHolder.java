/*
 * Carries a version, a kind and a Bundle through a parcel in the SafeParcel layout; writing goes
 * through SafeParcelWriter here, and reading back is left to the shared creator.
 */
package app.extension;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stands in for Play services' GoogleSignInOptionsExtensionParcelable. */
public final class ParcelableBundleHolder implements Parcelable {
    public static final Parcelable.Creator<ParcelableBundleHolder> CREATOR = new MultiTypeParcelCreator(26);
    public final int version;
    public final int kind;
    public final Bundle bundle;

    public ParcelableBundleHolder(int version, int kind, Bundle bundle) {
        this.version = version;
        this.kind = kind;
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header records the object's total length, so a reader can skip fields it does not
        // know; finishObjectHeader must close it.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeInt(dest, 2, kind);
        // Field ids 1 to 3 are what a reader matches on; the false flag writes nothing at all when
        // bundle is null.
        SafeParcelWriter.writeBundle(dest, 3, bundle, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
