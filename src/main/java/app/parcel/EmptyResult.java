package app.parcel;

import android.os.Parcel;

/** Stands in for androidx.activity's ActivityResult; it holds nothing that the app reads. */
public final class EmptyResult {
    public EmptyResult(Parcel source) {
    }
}
