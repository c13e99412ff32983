/*
 * Starts a session from the gate's inputs. The result reaches the view model's done state through
 * ViewModelCallback.
 */
package app.session

internal suspend fun submitSession(
    viewModel: LocateViewModel,
    openingFloat: Long,
    locationText: String,
    serverBacked: Boolean,
) {
  // An ErrResult, or no result yet, means the session starts without coordinates.
  val locationFix = (viewModel.mutableFix.value as? OkResult)?.fix

  viewModel.sessionStore.resolveSession(
      openingFloat,
      locationText,
      locationFix,
      serverBacked,
      ViewModelCallback(
          arity = 0,
          captured = viewModel,
        )::invoke,
    )
}
