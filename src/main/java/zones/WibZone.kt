package zones

import java.time.ZoneId

/** Western Indonesia Time (WIB), the zone the vendor's days are counted in. */
object WibZone {
    fun zone(): ZoneId = ZoneId.of("Asia/Jakarta")
}
