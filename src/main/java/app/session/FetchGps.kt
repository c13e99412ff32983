/*
 * Asks the GPS engine for one location and publishes the result in mutableFix, either as OkResult
 * with the fix or as ErrResult with a code and message. A LocationFailure supplies its own code
 * and message; any other error gets code 3 and a fallback text.
 */
package app.session

import location.LocationFailure

internal suspend fun fetchGps(viewModel: LocateViewModel) {
  viewModel.gpsEngine
      .fetchLocation(12000L, 30000L)
      .fold(
        onSuccess = { fix ->
          if (fix == null) {
            // A successful call with no fix gets code 2 and a message saying the session can still
            // start.
            viewModel.mutableFix.value =
                ErrResult(
                    2,
                    "Sinyal GPS tidak tersedia. Sesi tetap bisa dimulai.",
                )
          } else {
            viewModel.mutableFix.value = OkResult(fix)
          }
        },
        onFailure = { error ->
          val causeType =
              when (error) {
                is LocationFailure -> error.code
                else -> 3
              }
          viewModel.mutableFix.value =
              ErrResult(
                  causeType,
                  (error as? LocationFailure)?.message
                      ?: "GPS gagal. Sesi tetap bisa dimulai tanpa lokasi.",
              )
        },
      )
}
