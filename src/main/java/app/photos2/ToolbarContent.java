/*
 * Wraps one SelectionIndicator.Content call so a composer can draw it again with the same modifier
 * and enabled flag; the int argument of invoke is unboxed and not used.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.actions.SelectionIndicator;

/**
 * Redraws SelectionIndicator.Content with the stored modifier and enabled value, always with
 * RecomposeScopeImplKt.updateChangedFlags(1) as flags.
 */
public final class ToolbarContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $enabled;

    /**
     * The leading int parameter is accepted but not stored.
     */
    public ToolbarContent(int i, androidx.compose.ui.Modifier modifier, boolean z) {
        this.$modifier = modifier;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments follow Content's order, which is flags, modifier, composer, then enabled last,
        // unlike the field order.
        SelectionIndicator.Content(RecomposeScopeImplKt.updateChangedFlags(1), this.$modifier, composable, this.$enabled);
        return Unit.INSTANCE;
    }
}
