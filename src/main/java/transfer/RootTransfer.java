/*
 * Takes the exponent-th root, with negatives clamped to 0; with exponent 2, 0.25 gives 0.5, which
 * undoes PowerTransfer for non-negative inputs.
 */
package transfer;

public final class RootTransfer implements TransferFunction {
    public final double exponent;

    public RootTransfer(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double apply(double value) {
        return Math.pow(value < 0.0 ? 0.0 : value, 1.0 / this.exponent);
    }
}
