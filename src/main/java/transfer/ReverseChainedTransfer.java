/*
 * Clamps the input to curve.min and curve.max before applying the curve's reverseTransfer.
 * ChainedTransfer uses the opposite order, transforming first and clamping afterwards.
 */
package transfer;

import math.MathUtils;

public final class ReverseChainedTransfer implements TransferFunction {
    public final ParametricCurve curve;

    public ReverseChainedTransfer(ParametricCurve curve) {
        this.curve = curve;
    }

    @Override
    public final double apply(double value) {
        double clamped;
        ParametricCurve curve = this.curve;
        clamped = MathUtils.clamp(value, curve.min, curve.max);
        return curve.reverseTransfer.apply(clamped);
    }
}
