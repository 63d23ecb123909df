/*
 * Calls SympathyBadgesKt.SympathyActionButton with the captured width, color and visibility, on
 * the given Composer.
 */
package sympathy.ui;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DividerLambda implements kotlin.jvm.functions.Function2 {
    public final float width;
    public final int color;
    public final boolean isVisible;

    public DividerLambda(float width, int color, boolean isVisible, int flags) {
        this.width = width;
        this.color = color;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The flags argument is always updateChangedFlags(1), so only the lowest bit is set and
        // nothing from construction is added to it.
        SympathyBadgesKt.SympathyActionButton(this.width, this.color, this.isVisible, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
