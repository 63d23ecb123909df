/*
 * Renders one selectable option for each BackgroundTheme entry, in entry order. Each option gets a
 * brush from the theme's gradient colors for the current mode, or the plain chat background color
 * when the theme has none. An option is marked selected when it equals the selected theme, and its
 * BackgroundSelectAction passes that theme to onBackgroundSelected. border reaches every
 * AppearanceOption call unchanged.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.graphics.layer.b1_2;
import app.graphics.layer.j1_2;
import app.graphics.layer.v2_2;

import app.chat.appearance.BackgroundTheme;
import app.chat.appearance.ColorBrushKt;
import app.chat2.ChatColors;
import app.chat2.ChatThemes;

public final class BackgroundOptionsContent implements kotlin.jvm.functions.Function2 {
    public final boolean background;
    public final BackgroundTheme selected;
    public final Function1 onBackgroundSelected;
    public final float border;

    public BackgroundOptionsContent(boolean z, BackgroundTheme backgroundTheme, Function1 function1, float f) {
        this.background = z;
        this.selected = backgroundTheme;
        this.onBackgroundSelected = function1;
        this.border = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // Rendering depends on the low two bits of the int argument: when they equal 2, w gets
        // false as its second argument. When w returns false, the else branch calls P instead of
        // drawing.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            ChatColors chatColors = new ChatColors(0);
            boolean z = this.background;
            // The fallback color is computed once, before the loop, from default ChatColors and
            // the background flag. The same value is reused for every theme that lacks a gradient.
            long j = ChatThemes.createChatStyles(chatColors, z, null, null, composer, 12).backgroundColor;
            for (BackgroundTheme backgroundTheme : (Iterable<BackgroundTheme>) BackgroundTheme.entries) {
                rm.o_2 pair = backgroundTheme.gradientColors(z);
                b1_2 brush;
                if (pair != null) {
                    // brushFromColors takes its first color from the pair's b field and its second
                    // from its c field.
                    brush = ColorBrushKt.brushFromColors(((j1_2) pair.b).a, ((j1_2) pair.c).a);
                } else {
                    brush = null;
                }
                // options without a gradient fall back to the plain chat background color
                if (brush == null) {
                    brush = new v2_2(j);
                }
                // An identity check is enough for enum constants; a null selected leaves every
                // option unselected.
                boolean z3 = backgroundTheme == this.selected;
                Function1 function1 = this.onBackgroundSelected;
                // The action is rebuilt when the check on the callback or on this entry's ordinal
                // returns true, or when the stored value is the empty marker. This keeps each
                // option's action bound to its own theme.
                boolean I = composer.X(function1) | composer.e(backgroundTheme.ordinal());
                Object obj3 = composer.G();
                if (I || obj3 == p1.o_2.a_2.a) {
                    obj3 = new BackgroundSelectAction(function1, backgroundTheme);
                    composer.x(obj3);
                }
                ChatAppearanceScreenKt.AppearanceOption(brush, z3, (Function0) obj3, this.border, composer, 0);
            }
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
