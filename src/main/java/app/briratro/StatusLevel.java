package app.briratro;

/**
 * Declared in the order OK, WARN, CRIT, so ordinal() and compareTo follow that order.
 */
public enum StatusLevel {
    OK,
    WARN,
    CRIT;

    /**
     * How far the counted total is from the expected one: equal is OK, off by at most a tenth of
     * the expected total (and at least 1) is WARN, anything further is CRIT.
     */
    public static StatusLevel of(int total, int expected) {
        int diff = Math.abs(total - expected);
        if (diff == 0) return OK;
        return diff <= Math.max(1, expected / 10) ? WARN : CRIT;
    }
}
