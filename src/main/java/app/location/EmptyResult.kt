package app.location

import location.LocationFailure

/** Why a location request gave no fix. */
sealed class EmptyResult(code: Int, message: String?) : LocationFailure(code, message) {
    object PermissionDenied : EmptyResult(1, "Izin lokasi ditolak. Izinkan lokasi lalu coba lagi.")

    class CollectionFailed(message: String) : EmptyResult(3, message)
}
