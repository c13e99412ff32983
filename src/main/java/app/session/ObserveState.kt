/*
 * Forwards each value of the state flow to a StateCollector tagged COLLECTOR_STATE.
 */
package app.session

internal suspend fun observeState(fragment: SessionGateFragment) =
    fragment.viewModel.state.collect(
        StateCollector(
            fragment,
            SessionGateFragment.COLLECTOR_STATE,
        ),
    )
