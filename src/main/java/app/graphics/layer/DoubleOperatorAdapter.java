/*
 * Adapts a Kotlin one-argument function to Java's DoubleUnaryOperator, so it can be passed where a
 * primitive double operator is expected.
 */
package app.graphics.layer;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleOperatorAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleOperatorAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public double applyAsDouble(double value) {
        // The double is boxed for the call, and the result must be a Number or the cast throws
        // ClassCastException.
        return ((Number) function.invoke(value)).doubleValue();
    }
}
