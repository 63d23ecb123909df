/*
 * Applies TransferFunctions.scale with the params fixed at construction; GammaTransfer does the
 * same with the shared standardParams.
 */
package transfer;

public final class ScaleTransfer implements TransferFunction {
    public final TransferParams params;

    public ScaleTransfer(TransferParams params) {
        this.params = params;
    }

    @Override
    public final double apply(double value) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.scale(this.params, value);
    }
}
