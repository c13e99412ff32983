@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore.core

import java.util.concurrent.CancellationException

import androidx.datastore.core.SingleProcessDataStore.Message.Update
import kotlinx.coroutines.CompletableDeferred

class ScopeCancelHandler(arity: Int) : (Any?, Throwable?) -> Unit {
    override fun invoke(msg: Any?, cause: Throwable?) {
        if (msg is Update<*>) {
            // Messages other than Update are ignored. With no cause, a
            // CancellationException still fails the deferred so its waiter is released.
            val error: Throwable = cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            val deferred = msg.ack as CompletableDeferred<*>
            deferred.completeExceptionally(error)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ScopeCancelHandler(2)
    }
}
