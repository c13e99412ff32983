package app.session

import app.location.LocationFix

/** The gate's GPS fix: a location, or why there is none. */
sealed class FixResult

data class OkResult(val fix: LocationFix) : FixResult()

/** [code]: 1 permission denied, 2 no signal, 3 any other failure. */
data class ErrResult(val code: Int, val message: String) : FixResult()
