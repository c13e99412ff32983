package app.location

import location.LocationFailure

/** Why a location request gave no fix. */
sealed class FixFailure(code: Int, message: String?) : LocationFailure(code, message) {
    object PermissionDenied : FixFailure(1, "Izin lokasi ditolak. Izinkan lokasi lalu coba lagi.")

    class CollectionFailed(message: String) : FixFailure(3, message)
}
