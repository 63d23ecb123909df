/*
 * Calls WowButton with a captured enabled flag, float value, Modifier and click action, using the
 * Composer passed in as the first argument. Because it implements Function2, it can be stored and
 * invoked again later with a new composer.
 */
package app.photoviewer3;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ControlContentLambda implements Function2 {
    public final boolean enabled;
    public final float value;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;

    /**
     * The trailing int argument is not stored.
     */
    public ControlContentLambda(boolean z, float f, androidx.compose.ui.Modifier modifier2, Function0 function0, int i) {
        this.enabled = z;
        this.value = f;
        this.modifier = modifier2;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags passed on are always the result of updateChangedFlags(1), whatever int the
        // constructor received.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        WowButtonKt.WowButton(this.enabled, this.value, this.modifier, this.onClick, composer, a);
        return Unit.INSTANCE;
    }
}
