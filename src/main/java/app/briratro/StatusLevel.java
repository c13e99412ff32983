package app.briratro;

/**
 * Declared in the order OK, WARN, CRIT, so ordinal() and compareTo follow that order.
 */
public enum StatusLevel {
    OK,
    WARN,
    CRIT
}
