/*
 * Forwards each value of the toast flow to a StateCollector tagged COLLECTOR_TOAST.
 */
package app.session

internal suspend fun observeToast(fragment: SessionGateFragment) =
    fragment.viewModel.toast.collect(
        StateCollector(
            fragment,
            SessionGateFragment.COLLECTOR_TOAST,
        ),
    )
