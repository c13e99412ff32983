/*
 * Five named marker Symbols kept as shared constants, so callers can tell them apart from ordinary
 * results by identity.
 */
package flow.state;

import kotlinx.coroutines.internal.Symbol;

public abstract class StateConstants {
	public static final Symbol stateReg = new Symbol("STATE_REG");

	public static final Symbol stateCompleted = new Symbol("STATE_COMPLETED");

	public static final Symbol stateCancelled = new Symbol("STATE_CANCELLED");

	public static final Symbol noResult = new Symbol("NO_RESULT");

	public static final Symbol paramClause0 = new Symbol("PARAM_CLAUSE_0");
}
