package app.card;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A card as its shadow delegate sees it: its content padding, the insets its shadow takes, and
 * whether the content is kept clear of the rounded corners.
 */
public class CardContainer extends FrameLayout {
    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();
    public boolean preventCornerOverlap = true;

    public CardContainer(Context context) {
        super(context);
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public static void applyPadding(CardContainer card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
