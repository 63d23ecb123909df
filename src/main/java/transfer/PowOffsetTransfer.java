/*
 * Evaluates a two-piece curve whose inverse is SrgbInverseOffsetTransfer with the same params.
 */
package transfer;

public final class PowOffsetTransfer implements TransferFunction {
    public final TransferParams params;

    public PowOffsetTransfer(TransferParams params) {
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
        // A value equal to threshold takes the power piece. With scale 1, offset 0, gamma 2,
        // curveOffset 0.1, threshold 0.5, slope 0.5 and linearOffset 0, 0.6 gives 0.36 + 0.1 =
        // 0.46, and 0.2 gives 0.1.
        if (value >= threshold) {
            return Math.pow(scale * value + offset, gamma) + curveOffset;
        }
        return slope * value + linearOffset;

    }
}
