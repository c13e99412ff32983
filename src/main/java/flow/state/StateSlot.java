/*
 * Holds a mutable value next to a state that is set to SlotState.INITIAL at construction and is
 * final afterwards.
 */
package flow.state;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.selects.SelectInstance;

/**
 * A state slot.
 */
public final class StateSlot {

    public Object value;

    public final SlotState state;

    public StateSlot(SelectInstance owner, Function3 callback) {
        state = SlotState.INITIAL;
    }

}
