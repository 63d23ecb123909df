/*
 * Forwards text, style, a click callback, a text-change callback and a modifier to
 * PasswordField.content, with the stored flags OR'd with 1 and passed through g3_2.a as the flags
 * argument.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class TitleRenderer implements en.n_2 {
    public final String text;
    public final p0.a_2 style;
    public final Function0 onClick;
    public final Function1 onTextChange;
    public final g2.h_2 modifier;
    public final int flags;

    /**
     * onClick and onTextChange have different arity, so passing them in the wrong order would not
     * compile.
     */
    public TitleRenderer(String text, p0.a_2 style, Function0 onClick, Function1 onTextChange, g2.h_2 modifier, int flags) {
        this.text = text;
        this.style = style;
        this.onClick = onClick;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int UpdateChangedFlags;
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is forced on; e.g. flags 6 becomes 7 before g3_2.a.
        UpdateChangedFlags = g3_2.a(this.flags | 1);
        PasswordField.content(this.text, this.style, this.onClick, this.onTextChange, this.modifier, composer, UpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
