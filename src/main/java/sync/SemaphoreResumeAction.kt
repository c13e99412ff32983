package sync

import kotlin.jvm.internal.Lambda

/**
 * Cancellation handler that releases the waiter's owner; any variant other than 0 first
 * records that owner on the lock.
 */
internal class SemaphoreResumeAction(
    private val semaphore: SemaphoreLock,
    private val segment: Waiter,
    private val variant: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val e = p1 as Throwable
        // Variant 0 only releases. Other variants store the waiter's owner on the lock before the
        // same release.
        when (variant) {
            0 -> semaphore.release(segment.owner)
            else -> {
                SemaphoreLock.ownerUpdater.set(semaphore, segment.owner)
                semaphore.release(segment.owner)
            }
        }
    }
}
