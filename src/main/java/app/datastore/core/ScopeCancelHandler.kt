package app.datastore.core

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred

class ScopeCancelHandler(arity: Int) : (ActorMessage, Throwable?) -> Unit {
    override fun invoke(msg: ActorMessage, cause: Throwable?) {
        if (msg is ScopeHandleHolder) {
            // Messages other than ScopeHandleHolder are ignored. With no cause, a
            // CancellationException still fails the deferred so its waiter is released.
            val error: Throwable = cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            val deferred = msg.handle as CompletableDeferred<*>
            deferred.completeExceptionally(error)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ScopeCancelHandler(2)
    }
}
