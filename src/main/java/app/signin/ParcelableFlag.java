/*
 * Holds three strings, a string list and three booleans and writes them into a parcel as a
 * seven-field safe-parcel object.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

/** Stands in for Play services' BeginSignInRequest.GoogleIdTokenRequestOptions. */
public final class ParcelableFlag implements Parcelable {
    public static final Parcelable.Creator<ParcelableFlag> CREATOR = new MultiTypeParcelCreator(18);
    public final String first;
    public final String second;
    public final boolean supported;
    public final String third;
    /**
     * The caller's list is kept, not copied, so changes to it before writing appear in the parcel.
     */
    public final ArrayList<String> strings;
    public final boolean filtered;
    public final boolean required;

    public ParcelableFlag(String first, String second, boolean supported, String third, ArrayList<String> strings, boolean filtered, boolean required) {
        this.first = first;
        this.second = second;
        this.supported = supported;
        this.third = third;
        this.strings = strings;
        this.filtered = filtered;
        this.required = required;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ids follow this write order, not the constructor's: supported 1, first 2, second 3,
        // filtered 4, third 5, strings 6, required 7.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, supported);
        SafeParcelWriter.writeString(dest, 2, first, false);
        SafeParcelWriter.writeString(dest, 3, second, false);
        SafeParcelWriter.writeBoolean(dest, 4, filtered);
        SafeParcelWriter.writeString(dest, 5, third, false);
        // With the last argument false, a null list leaves field 6 out; the null strings above are
        // left out the same way.
        SafeParcelWriter.writeStringList(dest, 6, strings, false);
        SafeParcelWriter.writeBoolean(dest, 7, required);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
