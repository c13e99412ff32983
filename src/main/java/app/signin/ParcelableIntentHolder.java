package app.signin;

import android.app.PendingIntent;

/** Stands in for Play services' SavePasswordResult. */
public final class ParcelableIntentHolder {
    public final PendingIntent pendingIntent;

    public ParcelableIntentHolder(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
