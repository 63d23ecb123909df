/*
 * Calls AgeGroupButtonsKt.drawPadding with the stored padding and the Composer passed in,
 * forwarding the stored changed flags with bit 0 set through updateChangedFlags.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PaddingLambda implements Function2 {
    public final float padding;
    public final int changed;

    /**
     * Takes changed before padding, unlike the field order.
     */
    public PaddingLambda(int changed, float padding) {
        this.changed = changed;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AgeGroupButtonsKt.drawPadding(this.padding, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
