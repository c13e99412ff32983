package flow.state;

import callbacks.ClauseCallback;

import markers.Marker;

/**
 * 상태 슬롯.
 */
public final class StateSlot {

    public Object value;

    public final SlotState state;

    /**
     * The owner and callback are not stored. Every slot starts in INITIAL.
     */
    public StateSlot(SlotOwner owner, ClauseCallback callback) {
        Marker initial = StateConstants.stateReg;
        state = SlotState.INITIAL;
    }

}
