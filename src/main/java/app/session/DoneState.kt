package app.session

/** A started session and the notice to show for it. */
data class DoneState(val state: SessionState, val toast: String)
