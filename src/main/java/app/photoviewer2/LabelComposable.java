/*
 * Redraws an ExpandableText from a stored text and modifier when invoked with a Composer.
 */
package app.photoviewer2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class LabelComposable implements Function2 {
    public final String text;
    public final Modifier2 modifier;

    /**
     * The text arrives last in the constructor but goes third in the ExpandableText call.
     */
    public LabelComposable(int i, Modifier2 modifier, String text) {
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ExpandableText takes the flags first, then the modifier, text and Composer.
        ExpandableText.ExpandableText(RecomposeScopeImplKt.updateChangedFlags(1), this.modifier, this.text, composer);
        return Unit.INSTANCE;
    }
}
