package app.carousel;

/** One keyline of a carousel: where an item is drawn at its full or reduced size. */
public final class Keyline {
}
