/*
 * Wraps ChatAppearanceComposables.chatAppearanceLambdaOne in AppThemeKt.AppTheme with flags 6 when
 * the w check on the argument passes, and otherwise calls P; it captures nothing.
 */
package app.chat.appearance2;

import kotlin.Unit;

import app.ui.theme.AppThemeKt;

public final class PreviewContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            AppThemeKt.AppTheme(ChatAppearanceComposables.chatAppearanceLambdaOne, composer, 6);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
