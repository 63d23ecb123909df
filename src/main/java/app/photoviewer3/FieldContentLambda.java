/*
 * Calls WowButtonWithBackground with a captured modifier, enabled flag, start and end floats and
 * click action. It forwards both stored int values, so the call can be repeated with a fresh
 * Composer.
 */
package app.photoviewer3;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FieldContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final float start;
    public final float end;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    public FieldContentLambda(androidx.compose.ui.Modifier modifier2, boolean z, float f, float f2, Function0 function0, int i, int i2) {
        this.modifier = modifier2;
        this.enabled = z;
        this.start = f;
        this.end = f2;
        this.onClick = function0;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is added to the stored changed flags before they pass through
        // updateChangedFlags. For example, 6 becomes 7, and 7 stays 7.
        int a = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
        // defaultFlags goes to the last parameter unchanged, unlike changed.
        WowButtonWithBackgroundKt.WowButtonWithBackground(this.modifier, this.enabled, this.start, this.end, this.onClick, composer, a, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
