/*
 * Singleton PaymentState that QrPaymentViewModel's state flow starts in; equality is by type, so
 * any IdleState compares equal.
 */
package app.camera;

public final class IdleState implements PaymentState {
    public static final IdleState INSTANCE = new IdleState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof IdleState;
    }

    public int hashCode() {
        return 997367509;
    }

    public String toString() {
        return "Idle";
    }
}
