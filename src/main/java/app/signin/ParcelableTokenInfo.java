package app.signin;

import android.app.PendingIntent;

/** Stands in for Play services' BeginSignInResult. */
public final class ParcelableTokenInfo {
    public final PendingIntent pendingIntent;

    public ParcelableTokenInfo(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
