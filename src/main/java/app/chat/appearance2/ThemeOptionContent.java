/*
 * Redraws ChatMessagePreview with the stored text and flag, using updateChangedFlags(49) as its
 * first argument, so every instance passes the same flags whatever int it was built with.
 */
package app.chat.appearance2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThemeOptionContent implements kotlin.jvm.functions.Function2 {
    public final String content;
    public final boolean label;

    public ThemeOptionContent(int i, String str, boolean z) {
        this.content = str;
        this.label = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ChatAppearanceScreenKt.ChatMessagePreview(RecomposeScopeImplKt.updateChangedFlags(49), this.content, composer, this.label);
        return Unit.INSTANCE;
    }
}
