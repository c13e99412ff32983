package app.carousel;

/** The keylines of a carousel at one scroll position. */
public final class CarouselState {
}
