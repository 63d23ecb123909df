/*
 * Replays a comment-count label draw from a stored count, highlight flag and modifier.
 */
package app.photoviewer2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class ModeComposable implements Function2 {
    public final int count;
    public final boolean highlighted;
    public final Modifier2 modifier;

    public ModeComposable(int count, int i, Modifier2 modifier, boolean highlighted) {
        this.count = count;
        this.highlighted = highlighted;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The fixed value 385 is passed through updateChangedFlags. Nothing is taken from the
        // caller's integer.
        int a = RecomposeScopeImplKt.updateChangedFlags(385);
        // drawLabel takes the count, the flags, the modifier, the Composer and then the highlight
        // flag, in that order.
        CommentCountLabel.drawLabel(this.count, a, this.modifier, composer, this.highlighted);
        return Unit.INSTANCE;
    }
}
