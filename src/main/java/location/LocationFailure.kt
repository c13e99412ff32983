package location

/** A location request that gave no fix: [code] says why (1 permission denied, 3 any other failure). */
open class LocationFailure(val code: Int, message: String?) : Exception(message)
