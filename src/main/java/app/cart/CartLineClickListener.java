package app.cart;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.cart2.CartLine;

/**
 * Click handler for a cart row's minus and plus buttons, bound to one line and adapter.
 */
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
        // Action 0 passes onQtyChange the line id and the qty as stored on the line, unadjusted.
        // Any other action calls onRemove with the line id.
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cartLine, "$line");
                Integer qty = cartLine.qty;
                cartAdapter.onQtyChange.invoke(cartLine.lineId, qty);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cartLine, "$line");
                cartAdapter.onRemove.invoke(cartLine.lineId);
                return;
        }
    }
}
