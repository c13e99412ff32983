/*
 * Watches a view's bounds. When a layout pass actually moves or resizes the view, it posts a task
 * bound to the carousel layout manager onto the view's message queue. Posting defers that work
 * until after the current layout pass instead of running it inside the callback.
 */
package app.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import support.TaskRunnable;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

    public final int variant;

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager, int variant) {
        this.variant = variant;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both variants behave identically; the variant value only selects a branch.
        switch (this.variant) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // Fails fast with a NullPointerException if the manager is null.
                carouselLayoutManager.getClass();
                // Unchanged bounds post nothing, so layout passes that leave the view where it was
                // do not queue repeated tasks.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new TaskRunnable(13, carouselLayoutManager));
                }
                break;
            default:
                CarouselLayoutManager carouselLayoutManager2 = this.layoutManager;
                carouselLayoutManager2.getClass();
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new TaskRunnable(13, carouselLayoutManager2));
                }
                break;
        }
    }
}
