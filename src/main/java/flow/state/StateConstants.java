package flow.state;

import markers.Marker;

/**
 * Each marker is created once when the class loads and is shared by every user.
 */
public abstract class StateConstants {
	public static final Marker stateReg = new Marker("STATE_REG", 1);

	public static final Marker stateCompleted = new Marker("STATE_COMPLETED", 1);

	public static final Marker stateCancelled = new Marker("STATE_CANCELLED", 1);

	public static final Marker noResult = new Marker("NO_RESULT", 1);

	public static final Marker paramClause0 = new Marker("PARAM_CLAUSE_0", 1);
}
