/*
 * Bundles four strings, a boolean and an int into one immutable value; it does not implement
 * Parcelable, and nothing here is checked, so any string may be null.
 */
package app.signin;

/** Stands in for Play services' GetSignInIntentRequest. */
public final class ParcelableKeyInfo {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final boolean enabled;
    public final int number;

    public ParcelableKeyInfo(String first, String second, String third, String fourth, boolean enabled, int number) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.enabled = enabled;
        this.number = number;
    }
}
