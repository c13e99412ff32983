package flow.state;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.selects.SelectInstance;

/**
 * 상태 슬롯.
 */
public final class StateSlot {

    public Object value;

    public final SlotState state;

    /**
     * The owner and callback are not stored. Every slot starts in INITIAL.
     */
    public StateSlot(SelectInstance owner, Function3 callback) {
        Symbol initial = StateConstants.stateReg;
        state = SlotState.INITIAL;
    }

}
