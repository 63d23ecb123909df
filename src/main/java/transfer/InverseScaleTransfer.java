/*
 * Applies TransferFunctions.inverseScale with the params fixed at construction; ClampTransfer does
 * the same with the shared alternateParams.
 */
package transfer;

public final class InverseScaleTransfer implements TransferFunction {
    public final TransferParams params;

    public InverseScaleTransfer(TransferParams params) {
        this.params = params;
    }

    @Override
    public final double apply(double value) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.inverseScale(this.params, value);
    }
}
