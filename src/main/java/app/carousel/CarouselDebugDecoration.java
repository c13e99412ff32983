/*
 * Draws debug keyline markers over a carousel RecyclerView as an item decoration. The constructor
 * prepares one shared Paint and an empty unmodifiable keyline list. onDraw sets the stroke width
 * from a dimension resource, then for each keyline picks a color and asks the carousel layout
 * manager's orientation helper for padding-aware bounds to place one line. The helper's mode
 * decides which padding applies. The RecyclerView must use a CarouselLayoutManager, since onDraw
 * casts to it.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.vendor.v2.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read-only and empty as built here; onDraw iterates it as Keyline instances.
     */
    public final List keylines;
    /**
     * One Paint is reused for every line, so drawing allocates nothing per frame; onDraw changes
     * its color and width in place.
     */
    public final Paint paint;

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.paint = paint;
        this.keylines = Collections.unmodifiableList(new ArrayList());
        // Provisional width; onDraw replaces it with the resource dimension before any line is
        // drawn.
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        Paint paint = this.paint;
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : (List<Keyline>) this.keylines) {
            keyline.getClass();
            // Blend magenta towards blue
            float weight = 1.0F - 0.0F;
            float alphaStart = Color.alpha(-65281) * weight;
            float alpha = Color.alpha(-16776961) * 0.0F + alphaStart;
            float redStart = Color.red(-65281) * weight;
            float red = Color.red(-16776961) * 0.0F + redStart;
            float greenStart = Color.green(-65281) * weight;
            float green = Color.green(-16776961) * 0.0F + greenStart;
            float blueStart = Color.blue(-65281) * weight;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) (Color.blue(-16776961) * 0.0F + blueStart)));
            // Throws ClassCastException if the RecyclerView's layout manager is not a
            // CarouselLayoutManager.
            boolean horizontal = ((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal();
            int offset = 0;
            float startX;
            float startY;
            float endX;
            float endY;
            // Horizontal carousels get a vertical line at x = 0 running from the top inset to the
            // bottom edge. Otherwise the line is horizontal at y = 0, running from the left inset
            // to the end offset.
            if (horizontal) {
                startX = 0.0F;
                keyline.getClass();
                CarouselKeyline helper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper;
                // Mode 0 keeps a top of 0; any other mode starts below the top padding.
                switch (helper.mode) {
                    case 0:
                        break;
                    default:
                        offset = helper.layoutManager.getPaddingTop();
                        break;
                }
                startY = offset;
                endX = 0.0F;
                keyline.getClass();
                CarouselKeyline bottomHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper;
                int mode = bottomHelper.mode;
                RecyclerView.LayoutManager layoutManager = bottomHelper.layoutManager;
                int bottom;
                // Mode 0 ends at the full height; other modes stop above the bottom padding, e.g.
                // height 600 with padding 16 gives 584.
                switch (mode) {
                    case 0:
                        bottom = layoutManager.getHeight();
                        break;
                    default:
                        bottom = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                        break;
                }
                endY = bottom;
            } else {
                CarouselKeyline helper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper;
                // Here mode 0 is the one that honors padding, starting at the left padding; other
                // modes start at 0.
                switch (helper.mode) {
                    case 0:
                        offset = helper.layoutManager.getPaddingLeft();
                        break;
                    default:
                        break;
                }
                startX = offset;
                startY = 0.0F;
                keyline.getClass();
                endX = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getEndOffset();
                endY = 0.0F;
                keyline.getClass();
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
