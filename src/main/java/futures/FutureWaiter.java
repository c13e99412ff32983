package futures;

/**
 * A thread blocked on a future, linked to the next one.
 */
public final class FutureWaiter {
    public volatile Thread thread;
    public volatile FutureWaiter next;
}
