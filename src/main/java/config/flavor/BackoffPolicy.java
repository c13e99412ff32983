/*
 * Retry settings for the outbox: a list of delays in milliseconds and a flag to stop on 401 or 403
 * responses. The constructor always sets that flag to true.
 */
package config.flavor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BackoffPolicy {
    public final List delaysMs;
    public final boolean stopOn401403;

    public BackoffPolicy(List list) {
        this.delaysMs = list;
        this.stopOn401403 = true;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackoffPolicy)) {
            return false;
        }
        BackoffPolicy backoffPolicy = (BackoffPolicy) obj;
        // The delay lists are compared element by element through areEqual, so two policies with
        // the same delays in the same order are equal.
        return Intrinsics.areEqual(this.delaysMs, backoffPolicy.delaysMs) && this.stopOn401403 == backoffPolicy.stopOn401403;
    }

    public int hashCode() {
        // For example, an empty delay list hashes to 1, so the result is 1 * 31 + 1231 = 1262.
        int hashCode = this.delaysMs.hashCode() * 31;
        return Boolean.hashCode(this.stopOn401403) + hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("BackoffPolicy(delaysMs=");
        sb.append(this.delaysMs);
        sb.append(", stopOn401403=");
        sb.append(this.stopOn401403);
        sb.append(')');
        return sb.toString();
    }
}
