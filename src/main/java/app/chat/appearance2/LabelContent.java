/*
 * Redraws ChatText from the stored string, float and message value, with flags derived from the
 * stored error value.
 */
package app.chat.appearance2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelContent implements kotlin.jvm.functions.Function2 {
    public final String scroll;
    public final float action;
    public final int error;
    public final int message;

    /**
     * The constructor takes float, int, int, String, which differs from ChatText's order, so
     * callers must follow this signature.
     */
    public LabelContent(float f, int i, int i2, String str) {
        this.scroll = str;
        this.action = f;
        this.error = i;
        this.message = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        // Sets the low bit first: error 0 and error 1 both reach updateChangedFlags as 1.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.error | 1);
        ChatAppearanceScreenKt.ChatText(this.scroll, this.action, composer, a, this.message);
        return Unit.INSTANCE;
    }
}
