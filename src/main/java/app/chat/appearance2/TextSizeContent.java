/*
 * Redraws ChatMessageBubble from a stored bubble theme, colors, selected flag, click action and
 * size, with flags from updateChangedFlags(1).
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.appearance.BubbleTheme;
import app.chat2.ChatColors;

public final class TextSizeContent implements kotlin.jvm.functions.Function2 {
    /**
     * The fields map in order to ChatMessageBubble's first five parameters: border is the theme,
     * state the colors, scope the selected flag, content the click action and onTextSizeChanged
     * the size.
     */
    public final BubbleTheme border;
    public final ChatColors state;
    public final boolean scope;
    public final Function0 content;
    public final float onTextSizeChanged;

    public TextSizeContent(BubbleTheme bubbleTheme, ChatColors chatColors, boolean z, Function0 function0, float f, int i) {
        this.border = bubbleTheme;
        this.state = chatColors;
        this.scope = z;
        this.content = function0;
        this.onTextSizeChanged = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatAppearanceScreenKt.ChatMessageBubble(this.border, this.state, this.scope, this.content, this.onTextSizeChanged, composer, a);
        return Unit.INSTANCE;
    }
}
