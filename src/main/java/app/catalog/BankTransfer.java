/*
 * Immutable value holding three strings for a bank transfer: bank name, account number and account
 * holder. Two instances are equal only when all three fields match under null-safe comparison, and
 * toString lists all three in declaration order.
 */
package app.catalog;

import common.StringConcatKt;
import kotlin.jvm.internal.Intrinsics;

public final class BankTransfer {
    public final String bankName;
    public final String accountNumber;
    public final String accountHolder;

    public BankTransfer(String str, String str2, String str3) {
        this.bankName = str;
        this.accountNumber = str2;
        this.accountHolder = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BankTransfer)) {
            return false;
        }
        BankTransfer other = (BankTransfer) obj;
        if (!Intrinsics.areEqual(this.bankName, other.bankName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountNumber, other.accountNumber)) {
            return false;
        }
        return Intrinsics.areEqual(this.accountHolder, other.accountHolder);
    }

    @Override
    public final int hashCode() {
        // bankName and accountHolder are dereferenced directly, so hashing needs both non-null
        // even though equals accepts nulls; accountNumber is folded in by addHash between them,
        // and equal objects still hash alike because every input is a compared field.
        int hashCode = this.bankName.hashCode() * 31;
        int combined = StringConcatKt.addHash(this.accountNumber, hashCode, 31);
        return this.accountHolder.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BankTransfer(bankName=");
        sb.append(this.bankName);
        sb.append(", accountNumber=");
        sb.append(this.accountNumber);
        sb.append(", accountHolder=");
        return StringConcatKt.appendClosing(sb, this.accountHolder, ")");
    }
}
