/*
 * Draws a ProgressSpinner in the captured tint colour, or skips its group when the composer allows
 * skipping.
 */
package app.tabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.sheet.ProgressSpinner;

/**
 * Lambda for icon invoker.
 */
public final class IconInvoker implements Function2 {
    public final long tint;

    /**
     * Constructor of the lambda.
     */
    public IconInvoker(long tint) {
        this.tint = tint;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        Composer composer2 = (Composer) composer;
        // The first test is false only when the low two bits of the Integer equal 2; with 6, 6 & 3
        // is 2, so skipping is allowed, and with 7 it is not.
        if (composer2.shouldExecute((((Number) int1).intValue() & 3) != 2, ((Number) int1).intValue() & 1)) {
            ProgressSpinner.show(null, tint, 2, 0.0f, composer2, 384, 9);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
