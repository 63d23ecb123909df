/*
 * Redraws AppearanceOption with the stored brush, selected flag, click action and border, passing
 * flags from updateChangedFlags(1).
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.b1_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class OptionContent implements kotlin.jvm.functions.Function2 {
    /**
     * changed holds the brush and content the selected flag, matching the first two
     * AppearanceOption parameters.
     */
    public final b1_2 changed;
    public final boolean content;
    public final Function0 onClick;
    public final float border;

    public OptionContent(b1_2 brush, boolean z, Function0 function0, float f, int i) {
        this.changed = brush;
        this.content = z;
        this.onClick = function0;
        this.border = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatAppearanceScreenKt.AppearanceOption(this.changed, this.content, this.onClick, this.border, composer, a);
        return Unit.INSTANCE;
    }
}
