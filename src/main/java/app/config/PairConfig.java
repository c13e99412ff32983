/*
 * Holds two untyped values, fixed once constructed; the shared DEFAULT instance has both set to
 * null.
 */
package app.config;

/** Two values configured together. */
public final class PairConfig {
    public static final PairConfig DEFAULT = new PairConfig(null, null);
    public final Object first;
    public final Object second;

    public PairConfig(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
