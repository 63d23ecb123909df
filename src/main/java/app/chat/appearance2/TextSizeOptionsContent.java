/*
 * Renders one ChatMessageBubble for each BubbleTheme entry, styled with chat styles built for that
 * theme and the background flag. A bubble is marked selected when its theme is the selected one,
 * and its TextSizeSelectAction passes that theme to onBubbleSelected. All bubbles share one size,
 * taken from border.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chat.appearance.BubbleTheme;
import app.chat2.ChatColors;
import app.chat2.ChatThemes;
import app.theme.AppThemes;

public final class TextSizeOptionsContent implements kotlin.jvm.functions.Function2 {
    public final float border;
    public final boolean background;
    public final BubbleTheme selected;
    public final Function1 onBubbleSelected;

    public TextSizeOptionsContent(float f, boolean z, BubbleTheme bubbleTheme, Function1 function1) {
        this.border = f;
        this.background = z;
        this.selected = bubbleTheme;
        this.onBubbleSelected = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            boolean isLargeFontScale = AppThemes.isLargeFontScale(composer);
            float f = this.border;
            // with a large font scale the size is at least 66
            if (isLargeFontScale) {
                e4.h_2 size = new e4.h_2(f);
                e4.h_2 minSize = new e4.h_2(66);
                // compareTo keeps the larger e4.h_2: a border of 48 becomes 66, while a border of
                // 80 stays 80.
                f = (size.compareTo(minSize) < 0 ? minSize : size).b;
            }
            for (BubbleTheme bubbleTheme : (Iterable<BubbleTheme>) BubbleTheme.entries) {
                // Styles are rebuilt for each theme inside the loop, because the bubble theme is
                // one of their inputs.
                ChatColors chatColors = ChatThemes.createChatStyles(new ChatColors(0), this.background, bubbleTheme, null, composer, 8);
                boolean z2 = bubbleTheme == this.selected;
                Function1 function1 = this.onBubbleSelected;
                // The action is rebuilt when the check on the callback or on this theme's ordinal
                // returns true, or when the stored value is the empty marker, so each bubble keeps
                // an action tied to its own theme.
                boolean X = composer.X(function1) | composer.e(bubbleTheme.ordinal());
                Object obj3 = composer.G();
                if (X || obj3 == p1.o_2.a_2.a) {
                    obj3 = new TextSizeSelectAction(function1, bubbleTheme);
                    composer.x(obj3);
                }
                ChatAppearanceScreenKt.ChatMessageBubble(bubbleTheme, chatColors, z2, (Function0) obj3, f, composer, 0);
            }
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
