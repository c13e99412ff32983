/*
 * Supplies the DiffUtil identity and content rules for five list item types in one class, with
 * type choosing which rules apply. Type 0 handles CartLine, 1 HistoryEntry, 2 ParkedOrder, 3
 * QuickCashItem, and any other value ReceiptLine. Items of any other class fail the cast and throw
 * ClassCastException.
 */
package app.cart;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.history.HistoryEntry;
import app.zalvomex.ParkedOrder;
import app.camera.QuickCashItem;
import app.receipt.ReceiptLine;
import app.cart2.CartLine;

public final class CartLineDiffCallback extends DiffUtil.ItemCallback {
    // Selects which item type is compared
    public final int type;

    public CartLineDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return Intrinsics.areEqual((CartLine) obj, (CartLine) obj2);
            case 1:
                return Intrinsics.areEqual((HistoryEntry) obj, (HistoryEntry) obj2);
            case 2:
                return Intrinsics.areEqual((ParkedOrder) obj, (ParkedOrder) obj2);
            case 3:
                return Intrinsics.areEqual((QuickCashItem) obj, (QuickCashItem) obj2);
            default:
                return Intrinsics.areEqual((ReceiptLine) obj, (ReceiptLine) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Cart rows keep their identity while quantity, price or name change, so only
                // their contents get rebound.
                return Intrinsics.areEqual(((CartLine) obj).lineId, ((CartLine) obj2).lineId);
            case 1: {
                HistoryEntry historyEntry = (HistoryEntry) obj;
                HistoryEntry historyEntry2 = (HistoryEntry) obj2;
                // A history entry is the same item only when both createdAt and order match.
                return historyEntry.createdAt == historyEntry2.createdAt && historyEntry.order == historyEntry2.order;
            }
            case 2:
                return Intrinsics.areEqual(((ParkedOrder) obj).getId(), ((ParkedOrder) obj2).getId());
            case 3:
                // Quick cash items are keyed by amount alone, so two items with equal amounts
                // count as the same row.
                return ((QuickCashItem) obj).amount == ((QuickCashItem) obj2).amount;
            default: {
                ReceiptLine receiptLine = (ReceiptLine) obj;
                ReceiptLine receiptLine2 = (ReceiptLine) obj2;
                // Receipt lines match on name and price together. The same name at a different
                // price is a new row.
                return Intrinsics.areEqual(receiptLine.name, receiptLine2.name) && receiptLine.price == receiptLine2.price;
            }
        }
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                CartLine cartLine = (CartLine) obj;
                CartLine cartLine2 = (CartLine) obj2;
                return (Intrinsics.areEqual(cartLine.lineId, cartLine2.lineId) && Intrinsics.areEqual(cartLine.lineName, cartLine2.lineName) && cartLine.price == cartLine2.price && cartLine.qty != cartLine2.qty) ? "QTY" : null;
            }
            default:
                return null;
        }
    }
}
