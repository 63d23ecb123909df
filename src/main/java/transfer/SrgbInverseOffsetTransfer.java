/*
 * Inverts PowOffsetTransfer when given the same params.
 */
package transfer;

public final class SrgbInverseOffsetTransfer implements TransferFunction {
    public final TransferParams params;

    public SrgbInverseOffsetTransfer(TransferParams params) {
        this.params = params;
    }

    @Override
    public final double apply(double value) {
        double scale = this.params.scale;
        double offset = this.params.offset;
        double slope = this.params.slope;
        double threshold = this.params.threshold;
        double curveOffset = this.params.curveOffset;
        double linearOffset = this.params.linearOffset;
        double gamma = this.params.gamma;
        // The split is the threshold mapped through the linear piece, threshold*slope +
        // linearOffset. With scale 1, offset 0, gamma 2, curveOffset 0.1, threshold 0.5, slope 0.5
        // and linearOffset 0, the split is 0.25, so 0.46 returns 0.6 and 0.1 returns 0.2.
        if (value >= threshold * slope + linearOffset) {
            return (Math.pow(value - curveOffset, 1.0 / gamma) - offset) / scale;
        }
        return (value - linearOffset) / slope;
    }
}
