/*
 * Returns a new zero Dimension on every call.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

import units.Dimension;

public final class ZeroDensityProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new Dimension(0);
    }
}
