package app.location

/** Why a location request gave no fix. */
sealed class EmptyResult(message: String?) : Exception(message) {
    object PermissionDenied : EmptyResult(null)

    class CollectionFailed(message: String) : EmptyResult(message)
}
