/*
 * Function2 callback that picks one of two composables by kind. Kind 0 renders ItemHeader for the
 * payload as a ChipsConfig; any other value calls SectionsContent on the payload as a
 * SupportFaqComponents. Both use the given composer and updateChangedFlags(1) as flags.
 */
package app.ui.composables;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.callbacks4.SupportFaqComponents;

public final class ViewLambda implements Function2 {
    public final int kind;
    public final Object payload;

    /**
     * Only i2 is kept as kind; it must be paired with a matching payload type, or invoke throws
     * ClassCastException.
     */
    public ViewLambda(int i, int i2, Object obj) {
        this.kind = i2;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = obj;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemHeaderKt.ItemHeader((ChipsConfig) this.payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ((SupportFaqComponents) this.payload).SectionsContent(updateChangedFlags2, composer2);
                return Unit.INSTANCE;
        }
    }
}
