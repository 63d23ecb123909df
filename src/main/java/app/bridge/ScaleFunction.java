/*
 * A two-argument function that casts its inputs to a ScaleInfo and a Double factor, then returns
 * ScaleUtils.scale.
 */
package app.bridge;

import functions.BinaryFunction;

import yads.ScaleInfo;
import yads.ScaleUtils;

public final class ScaleFunction implements BinaryFunction {
    @Override
    public final Object invoke(Object value, Object other) {
        ScaleInfo info = (ScaleInfo) value;
        // A null factor throws NullPointerException on unboxing.
        double factor = ((Double) other).doubleValue();
        return ScaleUtils.scale(info, factor);
    }
}
