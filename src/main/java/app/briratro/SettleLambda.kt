package app.briratro

import app.session.SessionState
import kotlinx.coroutines.CoroutineScope

/** The confirm button's settle run: [rows] of the control card, the [session], the counted [amount]. */
class SettleLambda(
    private val rows: List<KartuKontrolRow>,
    private val session: SessionState,
    private val viewModel: ShiftCloseViewModel,
    private val amount: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.settle(rows, session, amount)
}
