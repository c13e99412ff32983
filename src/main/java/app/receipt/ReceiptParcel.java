/*
 * Parcelable snapshot of a receipt, with everything flattened to primitives, strings and arrays.
 * Item names, quantities and prices sit in three separate arrays rather than ReceiptLine objects,
 * and each ReceiptTotals field appears inline. writeToParcel emits the fields in declaration
 * order. CREATOR, built by a shared creator class, produces instances back from parcels.
 */
package app.receipt;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptParcel implements Parcelable {
    public static final Parcelable.Creator<ReceiptParcel> CREATOR = new MultiTypeParcelCreator(14);
    public final String order;
    public final String method;
    public final String outletName;
    public final String location;
    public final String[] itemNames;
    public final int[] itemQtys;
    public final long[] itemPrices;
    public final long subtotal;
    public final long discount;
    public final long service;
    public final double serviceRate;
    public final long tax;
    public final long taxIncluded;
    public final double taxRate;
    public final boolean taxInclusive;
    public final long total;
    public final long paid;
    public final long change;
    public final long ts;

    /**
     * Only the four strings and the name array are null-checked; the quantity and price arrays are
     * stored as given.
     */
    public ReceiptParcel(String order, String method, String outletName, String location, String[] itemNames, int[] itemQtys, long[] itemPrices, long subtotal, long discount, long service, double serviceRate, long tax, long taxIncluded, double taxRate, boolean taxInclusive, long total, long paid, long change, long ts) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(outletName, "outletName");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(itemNames, "itemNames");
        this.order = order;
        this.method = method;
        this.outletName = outletName;
        this.location = location;
        this.itemNames = itemNames;
        this.itemQtys = itemQtys;
        this.itemPrices = itemPrices;
        this.subtotal = subtotal;
        this.discount = discount;
        this.service = service;
        this.serviceRate = serviceRate;
        this.tax = tax;
        this.taxIncluded = taxIncluded;
        this.taxRate = taxRate;
        this.taxInclusive = taxInclusive;
        this.total = total;
        this.paid = paid;
        this.change = change;
        this.ts = ts;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The reading side must consume values in exactly this sequence and with the same types,
        // because Parcel data carries no field names. Reordering, adding or removing a write here
        // without matching the creator shifts every field that follows it.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.order);
        parcel.writeString(this.method);
        parcel.writeString(this.outletName);
        parcel.writeString(this.location);
        parcel.writeStringArray(this.itemNames);
        parcel.writeIntArray(this.itemQtys);
        parcel.writeLongArray(this.itemPrices);
        parcel.writeLong(this.subtotal);
        parcel.writeLong(this.discount);
        parcel.writeLong(this.service);
        parcel.writeDouble(this.serviceRate);
        parcel.writeLong(this.tax);
        parcel.writeLong(this.taxIncluded);
        parcel.writeDouble(this.taxRate);
        // The flag is stored as one byte, 1 for true and 0 for false, which the reader must turn
        // back into a boolean.
        parcel.writeByte(this.taxInclusive ? (byte) 1 : 0);
        parcel.writeLong(this.total);
        parcel.writeLong(this.paid);
        parcel.writeLong(this.change);
        parcel.writeLong(this.ts);
    }
}
