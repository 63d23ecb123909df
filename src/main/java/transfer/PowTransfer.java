/*
 * Applies TransferFunctions.offset with the shared alternateParams, like an OffsetTransfer built
 * on them. One a method builds an sm2 from the group and both arguments. The other forwards the
 * string to i93.a, where ClampTransfer calls i93.b.
 */
package transfer;

import android.view.ViewGroup;

import yads.a93;
import yads.i93;
import yads.j93;
import yads.og6;
import yads.sm2;
import yads.y83;
import yads.z83;

public final class PowTransfer implements TransferFunction, a93, j93 {
    @Override
    public og6 a(ViewGroup group, z83 first, y83 second) {
        return new sm2(group, first, second);
    }

    @Override
    public double apply(double value) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.offset(TransferFunctions.alternateParams, value);
    }

    @Override
    public boolean a(String text) {
        return i93.a(text);
    }
}
