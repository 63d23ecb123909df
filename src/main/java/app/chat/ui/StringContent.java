/*
 * Composable callback that draws MessageMenus.ActionItem with the stored label, s2.b_2 icon and
 * click handler.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StringContent implements kotlin.jvm.functions.Function2 {
    /**
     * Unlike its sibling classes this keeps the constructor's int, and it is OR-ed with 1 before
     * updateChangedFlags; e.g. 4 becomes updateChangedFlags(5).
     */
    public final int flags;
    public final String label;
    public final s2.b_2 icon;
    public final Function0 onClick;

    public StringContent(String str, s2.b_2 iconPainter, Function0 function0, int i) {
        this.label = str;
        this.icon = iconPainter;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MessageMenus.ActionItem(this.label, this.icon, this.onClick, composer, a);
        return Unit.INSTANCE;
    }
}
