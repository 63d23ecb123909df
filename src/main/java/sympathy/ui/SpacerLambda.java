/*
 * Calls SympathyBadgesKt.SympathyBadge with the captured spacing value, on the Composer passed in.
 */
package sympathy.ui;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpacerLambda implements kotlin.jvm.functions.Function2 {
    public final float spacing;

    public SpacerLambda(int i, float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are always updateChangedFlags(1), independent of both invoke arguments.
        SympathyBadgesKt.SympathyBadge(this.spacing, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
