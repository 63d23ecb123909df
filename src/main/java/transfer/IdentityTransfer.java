/*
 * Returns every input unchanged, including negatives and NaN.
 */
package transfer;

public final class IdentityTransfer implements TransferFunction {
    public IdentityTransfer() {

    }

    @Override
    public final double apply(double value) {
        return value;
    }
}
