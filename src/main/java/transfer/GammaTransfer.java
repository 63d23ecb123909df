/*
 * Applies TransferFunctions.scale with the shared standardParams, giving the same result as a
 * ScaleTransfer built on them; the list check forwards to q52.a.
 */
package transfer;

import java.util.List;

import yads.lv5;
import yads.q52;
import yads.st3;

public final class GammaTransfer implements TransferFunction, lv5, st3 {
    @Override
    public boolean a(List list) {
        return q52.a(list);
    }

    @Override
    public double apply(double value) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.scale(TransferFunctions.standardParams, value);
    }
}
