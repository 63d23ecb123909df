/*
 * Composable restart callback that redraws a badge with the captured modifier, color, changed
 * flags and defaults mask.
 */
package app.photoviewer2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.graphics.layer.j1_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ContentBlockRenderer implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final j1_2 $color;
    public final Modifier $modifier;

    public ContentBlockRenderer(Modifier $modifier, j1_2 $color, int $$changed, int $$default) {
        this.$modifier = $modifier;
        this.$color = $color;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    public final Object invoke(Object composer, Object obj1) {
        // updateChangedFlags gets $$changed with bit 0 forced on, so 4 becomes 5 and 5 stays 5.
        // $$default is passed unchanged.
        BadgeKt.drawBadge(this.$modifier, this.$color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
