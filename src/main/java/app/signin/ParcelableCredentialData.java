/*
 * Bundles seven strings, a Uri and a ParcelableUri into one immutable value; it does not implement
 * Parcelable and writes nothing itself.
 */
package app.signin;

import android.net.Uri;

import app.credential.ParcelableUri;

/** Stands in for Play services' SignInCredential. */
public final class ParcelableCredentialData {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final Uri uri;
    public final String fifth;
    public final String sixth;
    public final String seventh;
    public final ParcelableUri parcelableUri;

    /**
     * Arguments are stored as passed with no null checks, so any field may be null; uri and
     * parcelableUri are separate and neither is derived from the other.
     */
    public ParcelableCredentialData(String first, String second, String third, String fourth, Uri uri, String fifth, String sixth, String seventh, ParcelableUri parcelableUri) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.uri = uri;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.parcelableUri = parcelableUri;
    }
}
