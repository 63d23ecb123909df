/*
 * Replays an AccessibleTextKt.AccessibleText call from stored text, content description, modifier,
 * role, heading flag and default mask, whenever invoke receives a p1.o_2.
 */
package app.auth.ui;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class TextFieldLambda implements en.n_2 {
    public final int $$default;
    public final String $text;
    public final String $contentDescription;
    public final g2.h_2 $modifier;
    public final int $role;
    public final boolean $isHeading;

    /**
     * The $changed argument is not stored; only $default is kept, and it goes to the call
     * unchanged.
     */
    public TextFieldLambda(String $text, String $contentDescription, g2.h_2 $modifier, int $role, boolean  $isHeading, int $changed, int $default) {
        this.$text = $text;
        this.$contentDescription = $contentDescription;
        this.$modifier = $modifier;
        this.$role = $role;
        this.$isHeading = $isHeading;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The flags are fixed: 3073 is 3072 | 1, so the low bit is set over the constant 3072
        // before g3_2.a.
        int $changed = g3_2.a(3073);
        AccessibleTextKt.AccessibleText($text, $contentDescription, $modifier, $role, $isHeading, composer, $changed, $$default);
        return Unit.INSTANCE;
    }
}
