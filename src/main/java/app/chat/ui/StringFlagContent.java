/*
 * Composable callback that draws MessageMenus.EmojiButton with the stored text, enabled flag,
 * click handler and g2.h_2 value.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StringFlagContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final g2.h_2 icon;

    /**
     * The g2.h_2 parameter is stored in the field icon and passed fourth to EmojiButton; the
     * trailing int is not kept.
     */
    public StringFlagContent(String str, boolean z, Function0 function0, g2.h_2 modifier, int i) {
        this.text = str;
        this.enabled = z;
        this.onClick = function0;
        this.icon = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        // Flags are always updateChangedFlags(1); obj2 is only unboxed.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        MessageMenus.EmojiButton(this.text, this.enabled, this.onClick, this.icon, composer, a);
        return Unit.INSTANCE;
    }
}
