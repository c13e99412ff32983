@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.MutexImpl

/** kotlinx's mutex, with the owner that a resumed waiter records on it before releasing it. */
internal class SemaphoreLock(locked: Boolean) : MutexImpl(locked) {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun release(owner: Any?) = unlock(owner)

    companion object {
        val ownerUpdater: AtomicReferenceFieldUpdater<SemaphoreLock, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreLock::class.java, Any::class.java, "owner")
    }
}

/** A waiter for a [SemaphoreLock], locking on behalf of [owner]. */
internal class Waiter(@JvmField val owner: Any?)
