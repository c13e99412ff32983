/*
 * Maps an Android view visibility constant to the fragment library's operation state. The
 * view-based method also treats a VISIBLE view with alpha exactly zero as INVISIBLE.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
// Placed in the fragment library's package: Operation.State is package-private there.
package androidx.fragment.app

import android.view.View
import androidx.fragment.app.SpecialEffectsController.Operation.State as OperationState

object OperationStateMapper {
    /**
     * Any value other than the three View constants throws IllegalArgumentException.
     */
    fun from(visibility: Int): OperationState =
        when (visibility) {
            View.VISIBLE -> OperationState.VISIBLE
            View.INVISIBLE -> OperationState.INVISIBLE
            View.GONE -> OperationState.GONE
            else -> throw IllegalArgumentException("Unknown visibility $visibility")
        }

    fun asOperationState(view: View): OperationState {
        // For example, alpha 0f with VISIBLE gives INVISIBLE, while alpha 0.5f with VISIBLE gives
        // VISIBLE through from.
        return if (view.alpha == 0f && view.visibility == View.VISIBLE) {
            OperationState.INVISIBLE
        } else {
            from(view.visibility)
        }
    }
}
