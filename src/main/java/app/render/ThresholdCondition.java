/*
 * Boolean supplier that is true when forced, otherwise when the owner's fraction exceeds 0.5;
 * forced short-circuits, so fraction is not read then.
 */
package app.render;

import kotlin.jvm.functions.Function0;

public final class ThresholdCondition implements Function0 {

    public final CallbackAdapter owner;
    public final boolean forced;

    public ThresholdCondition(boolean forced, CallbackAdapter owner) {

        this.forced = forced;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        return forced || owner.fraction.e() > 0.5F;
    }
}
