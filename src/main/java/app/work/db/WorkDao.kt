package app.work.db

/** The DAO whose suspending fetch [app.coroutine.SuspendContinuation] resumes. */
interface WorkDao {
    suspend fun fetch(first: Any?, second: Any?): Any?
}
