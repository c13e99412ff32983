/*
 * Pairs a credential request with a name and an int named flags in one immutable value, stored as
 * given without checks.
 */
package app.signin;

/** Stands in for Play services' SavePasswordRequest. */
public final class ParcelableSpec {
    public final ParcelableCredentialRequest credentialRequest;
    public final String name;
    public final int flags;

    public ParcelableSpec(ParcelableCredentialRequest credentialRequest, String name, int flags) {
        this.credentialRequest = credentialRequest;
        this.name = name;
        this.flags = flags;
    }
}
