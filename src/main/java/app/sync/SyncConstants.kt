package app.sync

/**
 * Sync limits shared by the outbox jobs.
 */
object SyncConstants {
    /** Most pending rows the sale outbox keeps before the oldest are demoted. */
    const val SALE_OUTBOX_CAP_ROWS = 5_000
}
