/*
 * Implements the atomic-update hooks a future uses for its listeners, value and waiter stack by
 * locking on the future itself. Each compare-and-set compares by reference, not equals, writes
 * only on a match and returns whether it did.
 */
package concurrent;

import futures.FutureListener;
import futures.FutureState;
import futures.FutureWaiter;

public final class WaiterCasHelper extends AtomicHelper {
    /**
     * The int argument is not stored; both constructors build the same stateless helper.
     */
    public WaiterCasHelper(int i) {
    }

    // Compare-and-set operations guarded by the future's monitor
    @Override
    public boolean casListeners(FutureState future, FutureListener expect, FutureListener update) {
        synchronized (future) {
            // Identity check: an equal but distinct listener object counts as a mismatch and
            // leaves the field unchanged.
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public boolean casValue(FutureState future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public boolean casWaiters(FutureState future, FutureWaiter expect, FutureWaiter update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    /**
     * Plain writes to the waiter node, made without any lock, unlike the compare-and-set methods.
     */
    @Override
    public void setWaiterNext(FutureWaiter waiter, FutureWaiter next) {
        waiter.next = next;
    }

    @Override
    public void setWaiterThread(FutureWaiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    public WaiterCasHelper() {
    }
}
