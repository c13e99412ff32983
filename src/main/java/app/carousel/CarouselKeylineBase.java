/*
 * Base type that stores an index fixed at construction for its subclasses.
 */
package app.carousel;

public abstract class CarouselKeylineBase {
    public final int index;

    public CarouselKeylineBase(int index) {
        this.index = index;
    }
}
