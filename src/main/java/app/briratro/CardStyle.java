/*
 * Display styles a Card can take; DEFAULT is used when none is given.
 */
package app.briratro;

public enum CardStyle {
    DEFAULT,
    LIME,
    DIFF_OK,
    DIFF_WARN,
    DIFF_CRIT
}
