/*
 * Gathers the account, flag, intent-result and auth-request option objects with a string, a
 * boolean and an int into one immutable value; it has no parcel writing of its own.
 */
package app.signin;

/** Stands in for Play services' BeginSignInRequest. */
public final class ParcelableAccountRequest {
    public final ParcelableAccountData accountData;
    public final ParcelableFlag flag;
    public final String text;
    public final boolean enabled;
    public final int number;
    public final ParcelableIntentResult intentResult;
    public final ParcelableAuthRequest authRequest;

    /**
     * Nothing is checked, so any argument may be null and is stored as given.
     */
    public ParcelableAccountRequest(ParcelableAccountData accountData, ParcelableFlag flag, String text, boolean enabled, int number, ParcelableIntentResult intentResult, ParcelableAuthRequest authRequest) {
        this.accountData = accountData;
        this.flag = flag;
        this.text = text;
        this.enabled = enabled;
        this.number = number;
        this.intentResult = intentResult;
        this.authRequest = authRequest;
    }
}
