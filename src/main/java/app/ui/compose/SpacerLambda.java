/*
 * Calls AgeGroupButtonsKt.drawSpacer with the stored size and the Composer passed in; the stored
 * changed flags go on with bit 0 set, so 0 becomes 1.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpacerLambda implements Function2 {
    public final float size;
    public final int changed;

    /**
     * Takes changed before size.
     */
    public SpacerLambda(int changed, float size) {
        this.changed = changed;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AgeGroupButtonsKt.drawSpacer(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
