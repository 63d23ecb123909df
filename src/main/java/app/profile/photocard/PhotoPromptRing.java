/*
 * Captures a fraction and an ExpandRing and, when invoked with a composer, passes them to
 * WeightBarKt.WeightBar. The flags are always 1, and the changed argument it receives is unboxed
 * and then ignored.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import app.expand.ExpandRing;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoPromptRing implements Function2 {

    public final float fraction;
    public final ExpandRing ring;

    public PhotoPromptRing(float fraction, ExpandRing ring, int drawableRes) {
        this.fraction = fraction;
        this.ring = ring;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);

        WeightBarKt.WeightBar(fraction, ring, composer2, changed2);
        return Unit.INSTANCE;
    }
}
