/*
 * Renders the two text size buttons, regular first and then enlarged, each marked selected when
 * textSize matches its theme. The regular button's action is an ActionCallback of kind 0, which
 * reports REGULAR to onTextSizeChanged. The enlarged button is drawn at full alpha when state is
 * true and at 0.4 otherwise. Its OpenTextSizeAction reports ENLARGED, or, when state is false,
 * launches the dismiss job on scope with enlarged and content.
 */
package app.chat.appearance2;

import f8.a1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.bottomsheet.x2_2;

import app.chat.appearance.TextSizeTheme;

public final class TextStyleContent implements kotlin.jvm.functions.Function2 {
    public final TextSizeTheme textSize;
    public final Function1 onTextSizeChanged;
    public final boolean state;
    public final zp.f0_2 scope;
    public final String content;
    public final x2_2 enlarged;

    public TextStyleContent(TextSizeTheme textSizeTheme, Function1 function1, boolean z, zp.f0_2 coroutineScope, String str, x2_2 snackbarHost) {
        this.textSize = textSizeTheme;
        this.onTextSizeChanged = function1;
        this.state = z;
        this.scope = coroutineScope;
        this.content = str;
        this.enlarged = snackbarHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            String c = a1_2.c(mint.dating.R.string.chat_appearance_text_regular, composer);
            TextSizeTheme textSizeTheme = TextSizeTheme.REGULAR;
            TextSizeTheme textSizeTheme2 = this.textSize;
            boolean z = textSizeTheme2 == textSizeTheme;
            Function1 function1 = this.onTextSizeChanged;
            boolean X = composer.X(function1);
            Object G = composer.G();
            p1.o_2.a_2.a empty = p1.o_2.a_2.a;
            if (X || G == empty) {
                // Kind 0 must be paired with a Function1 for ActionCallback's cast to succeed.
                // Only the callback is checked, since it is all the action captures.
                G = new ActionCallback(0, function1);
                composer.x(G);
            }
            // This call passes 8 as its second argument and null in place of a modifier; the
            // enlarged button below passes 0 and the alpha modifier.
            ChatAppearanceScreenKt.ChatActionButton(0, 8, null, c, (Function0) G, composer, z);
            String c2 = a1_2.c(mint.dating.R.string.chat_appearance_text_enlarged, composer);
            boolean z2 = textSizeTheme2 == TextSizeTheme.ENLARGED;
            boolean z3 = this.state;
            // With state false the button is dimmed to 0.4 but stays tappable, and a tap runs the
            // dismiss path instead of enlarging.
            float f = z3 ? 1.0f : 0.4f;
            g2.h_2 graphicsLayer = k2.a_2.a(g2.h_2.a_2.b, f);
            // OpenTextSizeAction captures state, the callback, the scope, the host and content, so
            // each of them goes into this check.
            boolean c3 = composer.c(z3) | composer.X(function1);
            zp.f0_2 coroutineScope = this.scope;
            boolean c4 = c3 | composer.I(coroutineScope);
            String str = this.content;
            boolean c5 = c4 | composer.X(str) | composer.I(this.enlarged);
            Object obj8 = composer.G();
            if (c5 || obj8 == empty) {
                obj8 = new OpenTextSizeAction(z3, function1, coroutineScope, this.enlarged, str);
                composer.x(obj8);
            }
            ChatAppearanceScreenKt.ChatActionButton(0, 0, graphicsLayer, c2, (Function0) obj8, composer, z2);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
