/*
 * Converts the captured value through ScreenDensity.toPixels on every invoke. It has the same body
 * as the dp converter, with no separate sp handling here.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

import units.ScreenDensity;

public final class DensitySpConverter implements Function0 {

    public final ScreenDensity density;
    public final float value;

    public DensitySpConverter(float value, ScreenDensity density) {
        this.density = density;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return density.toPixels(value);
    }
}
