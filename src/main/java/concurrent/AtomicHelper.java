/*
 * Declares abstract compare-and-set operations on a FutureState's value, listener head and waiter
 * head, and plain writes of a FutureWaiter's thread and next link, for a subclass to implement.
 */
package concurrent;

import futures.FutureListener;
import futures.FutureState;
import futures.FutureWaiter;

/**
 * The compare-and-set steps a future takes on its listeners, value and waiters.
 */
public abstract class AtomicHelper {
    public abstract boolean casListeners(FutureState future, FutureListener expect, FutureListener update);

    public abstract boolean casValue(FutureState future, Object expect, Object update);

    public abstract boolean casWaiters(FutureState future, FutureWaiter expect, FutureWaiter update);

    public abstract void setWaiterNext(FutureWaiter waiter, FutureWaiter next);

    public abstract void setWaiterThread(FutureWaiter waiter, Thread thread);
}
