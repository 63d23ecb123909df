/*
 * Inverts the curve in SelectAlbumStatus.apply when given the same params.
 */
package transfer;

public final class SrgbInverseTransfer implements TransferFunction {
    public final TransferParams params;

    public SrgbInverseTransfer(TransferParams params) {
        this.params = params;
    }

    @Override
    public final double apply(double value) {
        double scale = this.params.scale;
        double offset = this.params.offset;
        double slope = this.params.slope;
        double threshold = this.params.threshold;
        double gamma = this.params.gamma;
        // The split threshold*slope is the linear piece's value at threshold. With scale 1, offset
        // 0, gamma 2, threshold 0.5 and slope 0.5, 0.36 returns 0.6 and 0.1 returns 0.2.
        if (value >= threshold * slope) {
            return (Math.pow(value, 1.0 / gamma) - offset) / scale;
        }

        return value / slope;
    }
}
