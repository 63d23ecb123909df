/*
 * Captures a value and a ScreenDensity. When invoked, it returns the value converted by
 * density.toPixels, and the conversion is redone on every call rather than cached.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

import units.ScreenDensity;

public final class DensityDpConverter implements Function0 {

    public final ScreenDensity density;
    public final float value;

    public DensityDpConverter(float value, ScreenDensity density) {
        this.density = density;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return density.toPixels(value);
    }
}
