/*
 * Enumerates the three payment methods offered, TUNAI, TRANSFER and QRIS.
 */
package app.camera;

public enum PaymentMethod {
    TUNAI,
    TRANSFER,
    QRIS
}
