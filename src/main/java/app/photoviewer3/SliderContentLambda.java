/*
 * Calls HeartButton with a captured float value, Modifier and click action, using the Composer
 * passed in. Both stored int values are forwarded on each call.
 */
package app.photoviewer3;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SliderContentLambda implements Function2 {
    public final float value;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    public SliderContentLambda(float f, androidx.compose.ui.Modifier modifier2, Function0 function0, int i, int i2) {
        this.value = f;
        this.modifier = modifier2;
        this.onClick = function0;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of changed is set before updateChangedFlags. For example, 0 becomes 1 and
        // 2 becomes 3.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HeartButtonKt.HeartButton(this.value, this.modifier, this.onClick, composer, a, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
