/*
 * Hands out one shared reentrant lock per name, creating it on first request.
 */
package app.locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

object LockProvider {
    private val locks: MutableMap<String?, Lock?> = HashMap()
    internal fun getThreadLock(name: String?): Lock {
        // Locking the map makes lookup and insert atomic, so two threads asking for one new name
        // get the same lock; a null name is a valid key, and entries are never removed.
        synchronized(locks) {
            var lock = locks[name]

            if (lock == null) {
                lock = ReentrantLock()
                locks[name] = lock
            }

            return lock
        }
    }
}
