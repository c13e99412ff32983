/*
 * Builds the shared flavor configuration once, when the class is first initialized, around a
 * backoff policy of four growing retry delays.
 */
package app.main;

import config.flavor.AppFlavorConfig;
import config.flavor.BackoffPolicy;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class AppFlavor {

    public static final AppFlavorConfig config;

    static {
        // Successive retry delays
        List delays = CollectionsKt.listOf(new Long[]{500L, 2000L, 8000L, 30000L});
        BackoffPolicy backoffPolicy = new BackoffPolicy(delays);
        config = new AppFlavorConfig(backoffPolicy);
    }

}
