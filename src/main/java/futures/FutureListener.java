package futures;

/**
 * A task registered to run once a future completes.
 */
public final class FutureListener {
}
