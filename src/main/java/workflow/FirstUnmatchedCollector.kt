package workflow

import kotlinx.coroutines.flow.FlowCollector

/** Emits the first state that differs from [ConstraintStates.NONE], or NONE when there is none. */
object FirstUnmatchedCollector {
    suspend fun FlowCollector<ConstraintState>.collectFirstUnmatched(sources: Array<ConstraintState>) {
        val noMatch = ConstraintStates.NONE
        // Array order decides which state wins; an empty array emits NONE.
        val firstMatch = sources.firstOrNull { it != noMatch } ?: noMatch
        emit(firstMatch)
    }
}
