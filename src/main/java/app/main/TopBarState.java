/*
 * An immutable value describing the top bar. It holds five non-null strings, a connection flag, a
 * pending count and a nullable last-sync label, checked at construction. TopBarRenderer reads the
 * fields directly, and getSubtitleEnd gives the same vendor label the renderer builds inline. copy
 * builds a variant that takes mask-selected fields from an existing instance. equals, hashCode and
 * toString all cover the same eight fields, so states with equal content compare equal.
 */
package app.main;

import common.StringConcatKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * State shown in the main activity's top bar.
 */
public final class TopBarState {
    /**
     * Used as the title and as the second fallback for the vendor label.
     */
    public final String outletName;
    public final String branchName;
    public final String vendorName;

    /** Vendor code, shown after the vendor name when both are set. */
    public final String vendorCode;
    public final String clock;
    public final boolean isConnected;
    public final int pendingCount;
    /** Last-sync label shown as is in the top bar; may be null. */
    public final String lastSync;


    /**
     * Only the five String fields are null-checked; lastSync may be null, and pendingCount is
     * stored without a range check.
     */
    public TopBarState(String outletName, String branchName, String vendorName, String vendorCode, String clock, boolean isConnected, int pendingCount, String lastSync) {
        Intrinsics.checkNotNullParameter(outletName, "outletName");
        Intrinsics.checkNotNullParameter(branchName, "branchName");
        Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        Intrinsics.checkNotNullParameter(vendorCode, "vendorCode");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.outletName = outletName;
        this.branchName = branchName;
        this.vendorName = vendorName;
        this.vendorCode = vendorCode;
        this.clock = clock;
        this.isConnected = isConnected;
        this.pendingCount = pendingCount;
        this.lastSync = lastSync;
    }

    /** The top bar subtitle's first part: the branch name. */
    public final String getSubtitleStart() {
        return branchName;
    }

    /**
     * The subtitle's second part: "name · code" when both are set, else the vendor name, else the
     * outlet name, else "Penjual".
     */
    public final String getSubtitleEnd() {
        // Both parts must be non-empty for the joined form; for example, vendorName "Toko A" and
        // vendorCode "7" give "Toko A · 7".
        if (vendorName.length() > 0 && vendorCode.length() > 0) {
            return vendorName + " · " + vendorCode;
        }
        return vendorName.length() > 0 ? vendorName : outletName.length() > 0 ? outletName : "Penjual";
    }

    /** Copy with defaults: each set bit of mask takes that field from topBarState instead of the argument. */
    public static TopBarState copy(TopBarState topBarState, String outletName, String branchName, String vendorName, String vendorCode, String clock, boolean isConnected, int pendingCount, String lastSync, int mask) {
        // Example: mask 80 (16 + 64) keeps clock and pendingCount from topBarState and takes the
        // other six fields from the arguments. Mask 0 uses all eight arguments.
        if ((mask & 1) != 0) {
            outletName = topBarState.outletName;
        }

        if ((mask & 2) != 0) {
            branchName = topBarState.branchName;
        }

        if ((mask & 4) != 0) {
            vendorName = topBarState.vendorName;
        }

        if ((mask & 8) != 0) {
            vendorCode = topBarState.vendorCode;
        }

        if ((mask & 16) != 0) {
            clock = topBarState.clock;
        }

        if ((mask & 32) != 0) {
            isConnected = topBarState.isConnected;
        }

        if ((mask & 64) != 0) {
            pendingCount = topBarState.pendingCount;
        }

        if ((mask & 128) != 0) {
            lastSync = topBarState.lastSync;
        }

        // Throws NullPointerException for a null topBarState even when the mask is 0 and no field
        // is read from it.
        topBarState.getClass();
        // The checks run after mask substitution, so a null argument fails only when its bit is
        // clear and it is not replaced from topBarState.
        Intrinsics.checkNotNullParameter(outletName, "outletName");
        Intrinsics.checkNotNullParameter(branchName, "branchName");
        Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        Intrinsics.checkNotNullParameter(vendorCode, "vendorCode");
        Intrinsics.checkNotNullParameter(clock, "clock");
        return new TopBarState(outletName, branchName, vendorName, vendorCode, clock, isConnected, pendingCount, lastSync);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TopBarState)) {
            return false;
        }

        TopBarState topBarState = (TopBarState) obj;
        // Fields are compared in declaration order; areEqual also handles the nullable lastSync.
        if (!Intrinsics.areEqual(this.outletName, topBarState.outletName)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.branchName, topBarState.branchName)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.vendorName, topBarState.vendorName)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.vendorCode, topBarState.vendorCode)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.clock, topBarState.clock)) {
            return false;
        }

        if (this.isConnected != topBarState.isConnected) {
            return false;
        }

        if (this.pendingCount != topBarState.pendingCount) {
            return false;
        }

        if (!Intrinsics.areEqual(this.lastSync, topBarState.lastSync)) {
            return false;
        }

        return true;

    }

    @Override
    public final int hashCode() {
        // Folds the five strings in declaration order, seeded with outletName.hashCode() * 31, so
        // every field compared in equals also feeds the hash.
        int stringsHash = StringConcatKt.addHash(this.clock, StringConcatKt.addHash(this.vendorCode, StringConcatKt.addHash(this.vendorName, StringConcatKt.addHash(this.branchName, this.outletName.hashCode() * 31, 31), 31), 31), 31);

        int connectedHash = (Boolean.hashCode(this.isConnected) + stringsHash) * 31;
        int pendingHash = (connectedHash + Integer.hashCode(this.pendingCount)) * 31;

        String lastSync = this.lastSync;
        // A null lastSync contributes 0, so two states that differ only by a null versus a
        // non-null lastSync usually hash differently.
        return pendingHash + (lastSync == null ? 0 : lastSync.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TopBarState(outletName=");
        sb.append(this.outletName);
        sb.append(", branchName=");
        sb.append(this.branchName);
        sb.append(", vendorName=");
        sb.append(this.vendorName);
        sb.append(", vendorCode=");
        sb.append(this.vendorCode);
        sb.append(", clock=");
        sb.append(this.clock);
        sb.append(", isConnected=");
        sb.append(this.isConnected);
        sb.append(", pendingCount=");
        sb.append(this.pendingCount);
        sb.append(", lastSync=");
        // lastSync goes last and may be null.
        return StringConcatKt.appendClosing(sb, this.lastSync, ")");
    }
}
