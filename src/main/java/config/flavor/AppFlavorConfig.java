/*
 * Immutable configuration for one app flavor. It bundles storage and API override keys, the sale
 * code prefix character, the QRIS create path, the sync stamp policy, the outbox backoff policy
 * and an optional default base URL. The constructor fixes every value except the backoff policy,
 * which the caller supplies. The base URL is left null and the stamp policy is set to ON_ANY_OK.
 * Equality compares all seven fields.
 */
package config.flavor;

import common.StringConcatKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppFlavorConfig {
    public final String storagePrefix;
    public final String apiOverrideKey;
    public final char saleCodePrefix;
    public final String qrisCreatePath;
    public final SyncStampPolicy lastSyncStampPolicy;
    public final BackoffPolicy outboxBackoff;
    public final String defaultBaseUrl;

    public AppFlavorConfig(BackoffPolicy backoffPolicy) {
        SyncStampPolicy syncStampPolicy = SyncStampPolicy.ON_ANY_OK;
        this.storagePrefix = "dorralin.vendor";
        this.apiOverrideKey = "dorralin.vendor.api";
        this.saleCodePrefix = 'V';
        this.qrisCreatePath = "/api/vendor/qris";
        this.lastSyncStampPolicy = syncStampPolicy;
        this.outboxBackoff = backoffPolicy;
        // Null here, so callers need their own base URL source.
        this.defaultBaseUrl = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppFlavorConfig)) {
            return false;
        }
        AppFlavorConfig appFlavorConfig = (AppFlavorConfig) obj;
        // Compares the two enum and char fields by identity or value and all other fields with
        // null-tolerant areEqual.
        if (!Intrinsics.areEqual(this.storagePrefix, appFlavorConfig.storagePrefix) || !Intrinsics.areEqual(this.apiOverrideKey, appFlavorConfig.apiOverrideKey) || this.saleCodePrefix != appFlavorConfig.saleCodePrefix || !Intrinsics.areEqual(this.qrisCreatePath, appFlavorConfig.qrisCreatePath) || this.lastSyncStampPolicy != appFlavorConfig.lastSyncStampPolicy || !Intrinsics.areEqual(this.outboxBackoff, appFlavorConfig.outboxBackoff) || !Intrinsics.areEqual(this.defaultBaseUrl, appFlavorConfig.defaultBaseUrl)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order with factor 31 through StringConcatKt.addHash. The
        // outbox backoff and policy hashes are added without null checks.
        int hashCode = (this.outboxBackoff.hashCode() + ((this.lastSyncStampPolicy.hashCode() + StringConcatKt.addHash(this.qrisCreatePath, (Character.hashCode(this.saleCodePrefix) + StringConcatKt.addHash(this.apiOverrideKey, this.storagePrefix.hashCode() * 31, 31)) * 31, 31)) * 31)) * 31;
        String url = this.defaultBaseUrl;
        // Only defaultBaseUrl is null-checked; as set by this constructor it is null and adds 0.
        return hashCode + (url == null ? 0 : url.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AppFlavorConfig(storagePrefix=");
        sb.append(this.storagePrefix);
        sb.append(", apiOverrideKey=");
        sb.append(this.apiOverrideKey);
        sb.append(", saleCodePrefix=");
        sb.append(this.saleCodePrefix);
        sb.append(", qrisCreatePath=");
        sb.append(this.qrisCreatePath);
        sb.append(", lastSyncStampPolicy=");
        sb.append(this.lastSyncStampPolicy);
        sb.append(", outboxBackoff=");
        sb.append(this.outboxBackoff);
        sb.append(", defaultBaseUrl=");
        return StringConcatKt.appendClosing(sb, this.defaultBaseUrl, ")");
    }
}
