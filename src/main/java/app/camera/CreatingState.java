/*
 * Singleton PaymentState meaning a dynamic QR request is in flight; requestQr sets it just before
 * launching the server request coroutine.
 */
package app.camera;

public final class CreatingState implements PaymentState {
    public static final CreatingState INSTANCE = new CreatingState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CreatingState;
    }

    public int hashCode() {
        return 1510565178;
    }

    public String toString() {
        return "Creating";
    }
}
