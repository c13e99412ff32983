package flow.state;

/**
 * The state a StateSlot starts in.
 */
public enum SlotState {
    INITIAL
}
