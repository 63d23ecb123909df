/*
 * Calls ButtonLayoutKt.styledButton again with the captured bubble, background and text-size
 * themes, the i_2 content lambda and the changed value. The flags it passes on come from
 * g3_2.a(3073), not from the Integer it receives, which is only cast.
 */
package app.theme;

import app.chat.appearance.BackgroundTheme;
import app.chat.appearance.BubbleTheme;
import app.chat.appearance.TextSizeTheme;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

public final class ComposeHelperLambdaB implements n_2 {
    public final i_2 composer;
    public final int changed;
    public final BubbleTheme state;
    public final TextSizeTheme dimens;
    public final BackgroundTheme style;

    /**
     * state holds the bubble theme, style the background and dimens the text size. The flags
     * parameter is not stored.
     */
    public ComposeHelperLambdaB(BubbleTheme bubbleTheme, BackgroundTheme backgroundTheme, TextSizeTheme textSizeTheme, i_2 composableLambda, int flags, int changed) {
        this.state = bubbleTheme;
        this.style = backgroundTheme;
        this.dimens = textSizeTheme;
        this.composer = composableLambda;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer)obj2).getClass();
        int updatedFlags = g3_2.a(3073);
        BubbleTheme bubbleTheme = this.state;
        BackgroundTheme backgroundTheme = this.style;
        TextSizeTheme textSizeTheme = this.dimens;
        i_2 composableLambda = this.composer;
        int changed = this.changed;
        // The themes go back out in bubble, background, text-size order, matching how they came in
        // at construction.
        ButtonLayoutKt.styledButton(bubbleTheme, backgroundTheme, textSizeTheme, composableLambda, composer, updatedFlags, changed);
        return Unit.INSTANCE;
    }
}
