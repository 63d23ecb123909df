/*
 * Redraws ChatActionButton from a stored label, selected flag, click action, g2.h_2 value and int,
 * with updateChangedFlags(1) as its first argument. The constructor order (int, int, g2.h_2,
 * String, Function0, boolean) mirrors ChatActionButton's parameters, but the computed flags take
 * the place of the first int.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextStyleOptionContent implements kotlin.jvm.functions.Function2 {
    public final String onClick;
    public final boolean content;
    public final Function0 icon;
    public final g2.h_2 label;
    public final int border;

    public TextStyleOptionContent(int i, int i2, g2.h_2 modifier, String str, Function0 function0, boolean z) {
        this.onClick = str;
        this.content = z;
        this.icon = function0;
        this.label = modifier;
        this.border = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ChatAppearanceScreenKt.ChatActionButton(RecomposeScopeImplKt.updateChangedFlags(1), this.border, this.label, this.onClick, this.icon, composer, this.content);
        return Unit.INSTANCE;
    }
}
