/*
 * Maps values through a power curve that has a linear segment near zero, treating each negative
 * input as the mirror image of its magnitude. Its two a methods forward a bundle to vz2.a and an
 * unboxed Long to q52.b.
 */
package transfer;

import android.os.Bundle;

import yads.jv_2;
import yads.kv_2;
import yads.l66;
import yads.q52;
import yads.vz2;

public final class SrgbTransfer implements TransferFunction, l66, jv_2 {
    @Override
    public kv_2 a(Bundle bundle) {
        return vz2.a(bundle);
    }

    @Override
    public double apply(double value) {
        double magnitude;
        // Example: -0.5 has magnitude 0.5, which maps to about 0.214, so the result is about
        // -0.214. An input of 0.01 lies below 0.04045 and becomes about 0.000774.
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        // sRGB decoding curve on the magnitude; the input's sign is kept
        return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                : magnitude * 0.07739938080495357, value);
    }

    /**
     * Passing a non-Long throws ClassCastException, and passing null throws NullPointerException
     * when it is unboxed.
     */
    @Override
    public boolean a(Object value) {
        return q52.b(((Long) value).longValue());
    }
}
