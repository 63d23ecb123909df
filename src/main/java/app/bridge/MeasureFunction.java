/*
 * A three-argument function that casts its inputs to a View and two Integers, then returns
 * ViewMeasurer.measure on them.
 */
package app.bridge;

import android.view.View;

import functions.TernaryFunction;

import yads.ViewMeasurer;

public final class MeasureFunction implements TernaryFunction {
    @Override
    public final Object invoke(Object value, Object other, Object third) {
        View view = (View) value;
        // Unboxing a null Integer here, or in the next line, throws NullPointerException.
        int first = ((Integer) other).intValue();
        int second = ((Integer) third).intValue();
        return ViewMeasurer.measure(view, first, second);
    }
}
