/*
 * Clamps negatives to 0 and then raises to exponent; with exponent 2, 0.5 gives 0.25 and -0.3
 * gives 0.
 */
package transfer;

public final class PowerTransfer implements TransferFunction {
    public final double exponent;

    public PowerTransfer(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double apply(double value) {
        return Math.pow(value < 0.0 ? 0.0 : value, this.exponent);
    }
}
