/*
 * Click handler for a cart row's minus and plus buttons. It keeps the adapter and the CartLine
 * captured at bind time, and turns each tap into exactly one adapter callback. The Intrinsics
 * checks throw if the adapter or the line is null.
 */
package app.cart;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.cart2.CartLine;

public final class CartLineClickListener implements View.OnClickListener {
    // 0 for the minus button, otherwise the plus button
    public final int action;
    public final CartAdapter adapter;
    public final CartLine line;

    public CartLineClickListener(CartAdapter adapter, CartLine line, int action) {
        this.action = action;
        this.adapter = adapter;
        this.line = line;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CartLine cartLine = this.line;
        CartAdapter cartAdapter = this.adapter;
        // Action 0 passes onQtyChange the line id and one less, or calls onRemove at qty 1.
        // Any other action passes onQtyChange one more.
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cartLine, "$line");
                if (cartLine.qty == 1) {
                    cartAdapter.onRemove.invoke(cartLine.lineId);
                    return;
                }
                // For example, qty 3 gives onQtyChange(lineId, 2). Because qty 1 goes to onRemove
                // instead, this path never requests a quantity of 0.
                Integer qty = cartLine.qty - 1;
                cartAdapter.onQtyChange.invoke(cartLine.lineId, qty);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cartLine, "$line");
                // There is no upper limit here: qty 1 becomes 2, 99 becomes 100.
                cartAdapter.onQtyChange.invoke(cartLine.lineId, cartLine.qty + 1);
                return;
        }
    }
}
