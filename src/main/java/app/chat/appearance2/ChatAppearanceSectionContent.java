/*
 * Calls ChatAppearanceScreenKt.ChatAppearanceScreen again with the seven values and callbacks
 * captured at construction, so the screen can be redrawn from these stored arguments alone. The
 * int argument is ignored; flags come from the stored changed value.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.appearance.BackgroundTheme;
import app.chat.appearance.BubbleTheme;
import app.chat.appearance.TextSizeTheme;

public final class ChatAppearanceSectionContent implements kotlin.jvm.functions.Function2 {
    public final BubbleTheme theme;
    public final Function1 onThemeSelected;
    public final BackgroundTheme background;
    public final Function1 onBackgroundSelected;
    public final TextSizeTheme textSize;
    public final Function1 onTextSizeSelected;
    public final Function0 onBack;
    public final int changed;

    public ChatAppearanceSectionContent(BubbleTheme bubbleTheme, Function1 function1, BackgroundTheme backgroundTheme, Function1 function12, TextSizeTheme textSizeTheme, Function1 function13, Function0 function0, int i) {
        this.theme = bubbleTheme;
        this.onThemeSelected = function1;
        this.background = backgroundTheme;
        this.onBackgroundSelected = function12;
        this.textSize = textSizeTheme;
        this.onTextSizeSelected = function13;
        this.onBack = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        // The low bit is forced on before the Compose runtime's updateChangedFlags adjusts the
        // value. For example, a stored changed of 0 or of 1 reaches it as 1.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ChatAppearanceScreenKt.ChatAppearanceScreen(this.theme, this.onThemeSelected, this.background, this.onBackgroundSelected, this.textSize, this.onTextSizeSelected, this.onBack, composer, a);
        return Unit.INSTANCE;
    }
}
