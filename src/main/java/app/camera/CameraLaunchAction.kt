/*
 * Builds a no-argument callback that asks the fragment for a proof URI and starts a camera capture
 * into it. Kind 0 uses photoLauncher, and any other kind uses imageLauncher. If no URI is
 * returned, nothing is launched.
 */
package app.camera

class CameraLaunchAction(
    private val fragment: PaymentSheetFragment,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() = launch()

    private fun launch() {
        when (kind) {
            0 -> {
                // Kind 1 makes the setter store the path in pendingProofPath. The return exits
                // before launching if createProofUri gives null.
                val uri = fragment.createProofUri(ConfigSetterLambda(fragment, 1)) ?: return
                try {
                    fragment.photoLauncher.launch(uri)
                } catch (_: SecurityException) {
                    // A SecurityException from launch becomes a long toast about the camera
                    // permission, so the callback does not crash.
                    android.widget.Toast.makeText(
                        fragment.requireContext(),
                        "Kamera tidak tersedia. Aktifkan izin kamera di Pengaturan.",
                        android.widget.Toast.LENGTH_LONG,
                    ).show()
                }
            }
            else -> {
                // Kind 2 makes the setter store the path in pendingTransferProofPath.
                val uri = fragment.createProofUri(ConfigSetterLambda(fragment, 2)) ?: return
                try {
                    fragment.imageLauncher.launch(uri)
                } catch (_: SecurityException) {
                    android.widget.Toast.makeText(
                        fragment.requireContext(),
                        "Kamera tidak tersedia. Aktifkan izin kamera di Pengaturan.",
                        android.widget.Toast.LENGTH_LONG,
                    ).show()
                }
            }
        }
    }
}
