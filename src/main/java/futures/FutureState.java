package futures;

/**
 * A future's result, and the listeners and threads waiting for it.
 */
public class FutureState {
    public volatile Object value;
    public volatile FutureListener listeners;
    public volatile FutureWaiter waiters;
}
