package com.dorralin.vendor.v2.databinding;

import android.view.View;

/** View binding of item_cart_line, written by hand: CartAdapter fills in the views it looks up. */
public final class ItemCartLineBinding {
    public View root;
    public View btnMinus;
    public View btnPlus;
    public View tvLineName;
    public View tvLinePrice;
    public View tvLineQty;
    public View tvLineSum;
}
