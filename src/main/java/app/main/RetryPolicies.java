package app.main;

import config.flavor.AppFlavorConfig;
import config.flavor.BackoffPolicy;
import config.flavor.SyncStampPolicy;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class RetryPolicies {

    public static final AppFlavorConfig retryPolicy;

    static {
        SyncStampPolicy syncStampPolicy = SyncStampPolicy.ON_ANY_OK;
        // Successive retry delays
        List delays = CollectionsKt.listOf(new Long[]{500L, 2000L, 8000L, 30000L});
        BackoffPolicy backoffPolicy = new BackoffPolicy(delays);
        retryPolicy = new AppFlavorConfig(backoffPolicy);
    }

}
