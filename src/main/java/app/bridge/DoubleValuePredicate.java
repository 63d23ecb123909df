/*
 * Unboxes a Double and tests it with DoubleChecks.isValid. A null input throws
 * NullPointerException on unboxing.
 */
package app.bridge;

import yads.DoubleChecks;
import yads.ObjectPredicate;

public final class DoubleValuePredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Double number = (Double) value;
        return DoubleChecks.isValid(number.doubleValue());
    }
}
