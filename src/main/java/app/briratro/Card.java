/*
 * Holds one immutable label and value with a display style. Equality and hashing cover all three
 * fields, so equal cards hash alike.
 */
package app.briratro;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class Card {
    public final String label;
    public final CardStyle style;
    public final String value;

    /**
     * The two-argument form always uses CardStyle.DEFAULT.
     */
    public Card(String label, String value) {
        this(label, value, CardStyle.DEFAULT);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Card)) {
            return false;
        }
        Card card = (Card) obj;
        // label may be null, so it is compared with a null-tolerant equality; style is an enum, so
        // comparing identity is enough.
        return Intrinsics.areEqual(this.label, card.label) && Intrinsics.areEqual(this.value, card.value) && this.style == card.style;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.label, this.value, this.style);
    }

    @Override
    public final String toString() {
        return "Card(label=" + this.label + ", value=" + this.value + ", style=" + this.style + ")";
    }

    /**
     * value and style are rejected if null; label is not checked and may be null.
     */
    public Card(String label, String value, CardStyle style) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(style, "style");
        this.label = label;
        this.value = value;
        this.style = style;
    }
}
