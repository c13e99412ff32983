/*
 * Holds one cart row's view binding and its adapter. bindLine refreshes the quantity text and both
 * buttons, and gives them listeners that capture the line passed in.
 */
package app.cart;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.dorralin.vendor.v2.databinding.ItemCartLineBinding;

import app.cart2.CartLine;

public final class CartLineViewHolder extends RecyclerView.ViewHolder {
    public final CartAdapter adapter;
    public final ItemCartLineBinding binding;

    public CartLineViewHolder(CartAdapter adapter, ItemCartLineBinding binding) {
        // The row's root view becomes the holder's itemView.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void bindLine(CartLine cartLine) {
        ItemCartLineBinding itemCartLineBinding = this.binding;
        ((TextView) itemCartLineBinding.tvLineQty).setText(String.valueOf(cartLine.qty));
        // At qty 1 the minus button shows "×" and gets a different content description. This
        // matches CartLineClickListener calling onRemove at that quantity.
        boolean z = cartLine.qty == 1;
        ((MaterialButton) itemCartLineBinding.btnMinus).setText(z ? "×" : "−");
        ((MaterialButton) itemCartLineBinding.btnMinus).setContentDescription((z ? "Hapus " : "Kurangi ") + cartLine.lineName);
        ((MaterialButton) itemCartLineBinding.btnMinus).setOnClickListener(new CartLineClickListener(this.adapter, cartLine, 0));
        ((MaterialButton) itemCartLineBinding.btnPlus).setContentDescription("Tambah " + cartLine.lineName);
        ((MaterialButton) itemCartLineBinding.btnPlus).setOnClickListener(new CartLineClickListener(this.adapter, cartLine, 1));
    }
}
