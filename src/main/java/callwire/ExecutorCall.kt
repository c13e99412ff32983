package callwire

import retrofit2.Call
import java.util.concurrent.Executor

/** A call whose callbacks are to run on the executor. */
class ExecutorCall(@JvmField val executor: Executor, @JvmField val delegate: Call<*>)
