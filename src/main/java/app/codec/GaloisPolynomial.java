package app.codec;

import com.google.zxing.common.reedsolomon.GenericGF;

/** A polynomial over a Galois field, highest-degree coefficient first. */
public final class GaloisPolynomial {
    public final GenericGF field;
    public final int[] coefficients;

    public GaloisPolynomial(GenericGF field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
