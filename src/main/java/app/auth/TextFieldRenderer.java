/*
 * Forwards text, style, change callback and modifier to EmailField.content, turning the stored
 * flags into the flags argument through g3_2.a.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class TextFieldRenderer implements en.n_2 {
    public final String text;
    public final p0.a_2 style;
    public final Function1 onValueChange;
    public final g2.h_2 modifier;
    public final int flags;

    public TextFieldRenderer(String text, p0.a_2 style, Function1 onValueChange, g2.h_2 modifier, int flags) {
        this.text = text;
        this.style = style;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int UpdateChangedFlags;
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).getClass();
        // flags is OR'd with 1 so bit 0 is always set; e.g. 0 becomes 1 and 4 becomes 5.
        UpdateChangedFlags = g3_2.a(this.flags | 1);
        EmailField.content(this.text, this.style, this.onValueChange, this.modifier, composer, UpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
