/*
 * Applies TransferFunctions.scaleOffset with the params fixed at construction; LinearTransfer does
 * the same with the shared standardParams.
 */
package transfer;

public final class ScaleOffsetTransfer implements TransferFunction {
    public final TransferParams params;

    public ScaleOffsetTransfer(TransferParams params) {
        this.params = params;
    }

    @Override
    public final double apply(double value) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.scaleOffset(this.params, value);
    }
}
