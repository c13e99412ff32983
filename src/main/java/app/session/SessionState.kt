package app.session

/** The current selling session, as stored in the VendorSessionEntity row. */
data class SessionState(
    val id: String,
    val serverBacked: Boolean,
    val openingFloat: Long,
    val location: String,
    val lat: Double?,
    val lng: Double?,
    val startedAt: Long,
    val totalSales: Long,
    val qrisTotal: Long,
    val cashTotal: Long,
    val txCount: Int,
)
