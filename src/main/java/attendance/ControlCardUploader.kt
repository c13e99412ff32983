/*
 * Sends a control-card write request through ControlCardRepository's API client and returns that
 * call's result.
 */
package attendance

import com.dorralin.core.net.model.ControlCardWriteRequest

internal class ControlCardUploader(
    private val repository: ControlCardRepository,
    private val request: ControlCardWriteRequest
) {
    internal suspend fun upload() = repository.api.putVendorControlCard(request)
}
