/*
 * Applies TransferFunctions.inverseScale with the shared alternateParams, matching an
 * InverseScaleTransfer built on those params; its string check forwards to i93.b.
 */
package transfer;

import yads.i93;
import yads.j93;

public final class ClampTransfer implements TransferFunction, j93 {
    @Override
    public boolean a(String text) {
        return i93.b(text);
    }

    @Override
    public double apply(double value) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.inverseScale(TransferFunctions.alternateParams, value);
    }

}
