/*
 * Redraws an ExpandableText from a stored string, always with the default empty modifier.
 */
package app.photoviewer2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class StringComposable implements Function2 {
    public final String text;

    public StringComposable(String text, int i) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Modifier2.ModifierCompanion.INSTANCE stands for no extra modifier. Flags come from the
        // constant 1.
        ExpandableText.ExpandableText(RecomposeScopeImplKt.updateChangedFlags(1), Modifier2.ModifierCompanion.INSTANCE, this.text, composer);
        return Unit.INSTANCE;
    }
}
