package app.ui

import android.view.View

object OperationStateMapper {
    /**
     * Throws for any value other than the three View visibility constants.
     */
    fun from(visibility: Int): OperationState =
        when (visibility) {
            View.VISIBLE -> OperationState.VISIBLE
            View.INVISIBLE -> OperationState.INVISIBLE
            View.GONE -> OperationState.GONE
            else -> throw IllegalArgumentException("Unknown visibility $visibility")
        }

    fun asOperationState(view: View): OperationState {
        // A VISIBLE view with alpha 0f counts as INVISIBLE.
        return if (view.alpha == 0f && view.visibility == View.VISIBLE) {
            OperationState.INVISIBLE
        } else {
            from(view.visibility)
        }
    }
}
