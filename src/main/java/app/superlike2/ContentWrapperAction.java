package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Holds the arguments of SkipButtonKt.SkipButton so the call can be replayed later; invoke takes
 * an Composer and an Integer, and the Integer is ignored.
 */
public final class ContentWrapperAction implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean active;
    public final float startValue;
    public final float endValue;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ContentWrapperAction(float f, float f2, int i, int i2, Modifier modifier2, Function0 function0, boolean z, boolean z2) {
        this.enabled = z;
        this.modifier = modifier2;
        this.active = z2;
        this.startValue = f;
        this.endValue = f2;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 of the stored changed value is always set before updateChangedFlags, e.g. 4 becomes 5.
        int j0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SkipButtonKt.SkipButton(this.startValue, this.endValue, j0, this.defaults, this.modifier, this.onClick, p02, this.enabled, this.active);
        return Unit.INSTANCE;
    }
}
