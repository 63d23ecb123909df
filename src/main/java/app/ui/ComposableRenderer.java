/*
 * Restarts the list composable with the modifier, content lambda and changed flags captured when
 * this object was built. The Integer second argument is not read.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import modifier.Modifier2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes the list composable with the captured modifier and content.
 */
public final class ComposableRenderer implements Function2 {
    public final Modifier2 modifier;
    public final Function1 content;
    public final int changed;

    public ComposableRenderer(Modifier2 modifier, Function1 content, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is ORed into the stored flags before updateChangedFlags converts them for the
        // restarted call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ListHelpers.render(modifier, content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
