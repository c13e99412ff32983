/*
 * Supplies padding-aware bounds for a carousel layout manager, with an integer mode choosing
 * whether the right padding is subtracted from the end edge.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselKeyline extends CarouselKeylineBase {
    public final CarouselLayoutManager layoutManager;
    public final int mode;

    public CarouselKeyline(int index, CarouselLayoutManager carouselLayoutManager, int mode) {
        super(index);
        this.mode = mode;
        this.layoutManager = carouselLayoutManager;
    }

    /**
     * Mode 0 returns width minus right padding, e.g. 1080 - 24 = 1056; any other mode returns the
     * full width.
     */
    public final int getEndOffset() {
        int currentMode = this.mode;
        RecyclerView.LayoutManager manager = this.layoutManager;
        switch (currentMode) {
            case 0:
                return manager.getWidth() - manager.getPaddingRight();
            default:
                RecyclerView.LayoutManager fullManager = this.layoutManager;
                return fullManager.getWidth();
        }
    }
}
