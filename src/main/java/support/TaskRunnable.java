package support;

import com.google.android.material.carousel.CarouselLayoutManager;

/** A task posted to run after the current layout pass; task 13 refreshes a carousel's keylines. */
public final class TaskRunnable implements Runnable {
    public final int task;
    public final Object target;

    public TaskRunnable(int task, Object target) {
        this.task = task;
        this.target = target;
    }

    @Override
    public void run() {
        ((CarouselLayoutManager) target).refreshKeylineState();
    }
}
