package app.location

/** One location reading; [accuracy] in metres when the provider gives one. */
data class LocationFix(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?,
    val isMock: Boolean,
)
