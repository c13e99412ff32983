package com.google.android.material.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselKeyline;

/**
 * Stand-in: Material 1.4.0, the version the app uses, has no carousel (newer Material does not
 * link with this machine's API 29 aapt). It holds only what app.carousel calls: the orientation
 * helper, horizontal by default, and the keyline refresh.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public CarouselKeyline orientationHelper = new CarouselKeyline(0, this, 1);

    public boolean isHorizontal() {
        return orientationHelper.index == 0;
    }

    /** Lays the items out again, against keylines worked out anew. */
    public void refreshKeylineState() {
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
