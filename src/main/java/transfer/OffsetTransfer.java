/*
 * Applies TransferFunctions.offset with the params fixed at construction; PowTransfer does the
 * same with the shared alternateParams.
 */
package transfer;

public final class OffsetTransfer implements TransferFunction {
    public final TransferParams params;

    public OffsetTransfer(TransferParams params) {
        this.params = params;
    }

    @Override
    public final double apply(double value) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.offset(this.params, value);
    }
}
