/*
 * Posts one attendance request via AttendanceRepository's API client; exceptions reach the caller
 * unhandled.
 */
package attendance

import com.dorralin.core.net.model.AttendanceRequest

internal class VendorAttendanceUploader(
    private val repository: AttendanceRepository,
    private val request: AttendanceRequest
) {
    internal suspend fun upload() = repository.api.postVendorAttendance(request)
}
