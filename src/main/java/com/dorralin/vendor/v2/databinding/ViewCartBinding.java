/*
 * Inflates view_cart and resolves each cart view once, so callers read fields instead of searching
 * the view tree. The summary area gives discount, service and tax each a row view plus separate
 * label and amount text views, alongside subtotal, total and the order number.
 */
package com.dorralin.vendor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.vendor.v2.R;
import com.google.android.material.button.MaterialButton;

/** View binding of view_cart, written by hand: the views CartFragment and CheckoutSummaryCollector read. */
public final class ViewCartBinding {
    /**
     * The view that every lookup below searches; it is not always the layout's own top view.
     */
    public final View root;
    public final RecyclerView rvCartLines;
    public final View emptyView;
    public final MaterialButton btnToggleTax;
    public final MaterialButton btnToggleService;
    public final MaterialButton btnCycleDiscount;
    /**
     * btnCycleDiscount and btnDiscount are two separate buttons with separate ids.
     */
    public final MaterialButton btnDiscount;
    public final MaterialButton btnPay;
    public final TextView tvOrderNumber;
    public final TextView tvSubtotal;
    public final View rowDiscount;
    public final TextView tvDiscountLabel;
    public final TextView tvDiscount;
    public final View rowService;
    public final TextView tvServiceLabel;
    public final TextView tvService;
    public final View rowTax;
    public final TextView tvTaxLabel;
    public final TextView tvTax;
    public final TextView tvTotal;

    private ViewCartBinding(View root) {
        this.root = root;
        rvCartLines = root.findViewById(R.id.rvCartLines);
        emptyView = root.findViewById(R.id.emptyView);
        btnToggleTax = root.findViewById(R.id.btnToggleTax);
        btnToggleService = root.findViewById(R.id.btnToggleService);
        btnCycleDiscount = root.findViewById(R.id.btnCycleDiscount);
        btnDiscount = root.findViewById(R.id.btnDiscount);
        btnPay = root.findViewById(R.id.btnPay);
        tvOrderNumber = root.findViewById(R.id.tvOrderNumber);
        tvSubtotal = root.findViewById(R.id.tvSubtotal);
        rowDiscount = root.findViewById(R.id.rowDiscount);
        tvDiscountLabel = root.findViewById(R.id.tvDiscountLabel);
        tvDiscount = root.findViewById(R.id.tvDiscount);
        rowService = root.findViewById(R.id.rowService);
        tvServiceLabel = root.findViewById(R.id.tvServiceLabel);
        tvService = root.findViewById(R.id.tvService);
        rowTax = root.findViewById(R.id.rowTax);
        tvTaxLabel = root.findViewById(R.id.tvTaxLabel);
        tvTax = root.findViewById(R.id.tvTax);
        tvTotal = root.findViewById(R.id.tvTotal);
    }

    /**
     * parent and attachToParent go straight to LayoutInflater: with attachToParent true it returns
     * parent, so root becomes the parent and each lookup searches the parent's whole subtree; with
     * false, the inflated layout is returned unattached and root is that layout.
     */
    public static ViewCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ViewCartBinding(inflater.inflate(R.layout.view_cart, parent, attachToParent));
    }
}
