/*
 * Captures a fraction and a MenuActionLambda and, when invoked with a composer, calls
 * ProfileRowKt.ChevronRow with them. The forwarded flags are always 1 rather than a stored field,
 * and the incoming changed value is unboxed but not used.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import app.menubar.MenuActionLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoPromptGauge implements Function2 {

    public final float fraction;
    public final MenuActionLambda gauge;

    public PhotoPromptGauge(float fraction, MenuActionLambda gauge, int drawableRes) {
        this.fraction = fraction;
        this.gauge = gauge;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);

        ProfileRowKt.ChevronRow(fraction, gauge, composer2, changed2);
        return Unit.INSTANCE;
    }
}
