/*
 * Replays one SuperLikeButtonKt.SuperLikeButton call with the stored icon id, modifier and enabled
 * flag when invoked with a composer.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IconContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $enabled;
    public final int $$changed;
    public final int $iconRes;

    /**
     * In the constructor the first int is the flags word and the second is the icon id. Calls must
     * keep that order, because both are plain ints and a swap would compile.
     */
    public IconContent(int i, int i2, androidx.compose.ui.Modifier modifier, boolean z) {
        this.$modifier = modifier;
        this.$enabled = z;
        this.$$changed = i;
        this.$iconRes = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags. Arguments follow
        // SuperLikeButton's order, so flags come first and enabled comes last.
        SuperLikeButtonKt.SuperLikeButton(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$iconRes, this.$modifier, composable, this.$enabled);
        return Unit.INSTANCE;
    }
}
