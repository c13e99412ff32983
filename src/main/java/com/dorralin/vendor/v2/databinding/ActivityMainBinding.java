package com.dorralin.vendor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorralin.vendor.v2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of activity_main, written by hand: the views MainActivity and its renderers read.
 * The top bar has one title and one subtitle view; TopBarRenderer's titleText names the title,
 * and its subtitleText and vendorText name the subtitle, which MainActivity fills last.
 * UiStateCollector's whole-screen sections: mainHeader is the top bar, mainContent the tab content,
 * mainFooter the cart bar and bannerView the session card.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final View containerSignIn;
    public final BottomNavigationView bottomNav;
    public final FrameLayout tabContent;
    public final View cartBar;
    public final TextView tvCartBarCount;
    public final TextView tvCartBarTotal;
    public final TextView tvTopOutlet;
    public final TextView tvSessionTotals;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView vendorText;
    public final TextView clockText;
    public final View statusDot;
    public final TextView pendingBadge;
    public final TextView lastSyncText;
    public final View sessionCard;
    public final TextView locationText;
    public final TextView statsText;
    public final View progressView;
    public final FrameLayout sessionGateContainer;
    public final View mainHeader;
    public final View mainContent;
    public final View mainFooter;
    public final View mainActions;
    public final View bannerView;

    private ActivityMainBinding(FrameLayout root) {
        this.root = root;
        containerSignIn = root.findViewById(R.id.containerSignIn);
        bottomNav = root.findViewById(R.id.bottomNav);
        tabContent = root.findViewById(R.id.tabContent);
        cartBar = root.findViewById(R.id.cartBar);
        tvCartBarCount = root.findViewById(R.id.tvCartBarCount);
        tvCartBarTotal = root.findViewById(R.id.tvCartBarTotal);
        tvTopOutlet = root.findViewById(R.id.tvTopOutlet);
        tvSessionTotals = root.findViewById(R.id.tvSessionTotals);
        titleText = tvTopOutlet;
        subtitleText = tvSessionTotals;
        vendorText = tvSessionTotals;
        clockText = root.findViewById(R.id.clockText);
        statusDot = root.findViewById(R.id.statusDot);
        pendingBadge = root.findViewById(R.id.pendingBadge);
        lastSyncText = root.findViewById(R.id.lastSyncText);
        sessionCard = root.findViewById(R.id.sessionCard);
        locationText = root.findViewById(R.id.locationText);
        statsText = root.findViewById(R.id.statsText);
        progressView = root.findViewById(R.id.progressView);
        sessionGateContainer = root.findViewById(R.id.containerSessionGate);
        mainHeader = root.findViewById(R.id.mainHeader);
        mainContent = tabContent;
        mainFooter = cartBar;
        mainActions = root.findViewById(R.id.mainActions);
        bannerView = sessionCard;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
