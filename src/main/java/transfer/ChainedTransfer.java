/*
 * Maps a value through the curve's forwardTransfer and then clamps the result to curve.min and
 * curve.max. ReverseChainedTransfer uses the opposite order.
 */
package transfer;

import math.MathUtils;

public final class ChainedTransfer implements TransferFunction {
    public final ParametricCurve curve;

    public ChainedTransfer(ParametricCurve curve) {
        this.curve = curve;
    }

    @Override
    public final double apply(double value) {
        double transformed;
        ParametricCurve curve = this.curve;
        transformed = curve.forwardTransfer.apply(value);
        return MathUtils.clamp(transformed, curve.min, curve.max);
    }
}
