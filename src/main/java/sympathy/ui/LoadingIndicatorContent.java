/*
 * Draws i1.g1_2.a tinted with the primary color of the ThemeColors read from AppThemes.shapeSmall,
 * or skips the whole group when the flags call for a skip.
 */
package sympathy.ui;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.layout.i3_2;

import kotlin.Unit;

public final class LoadingIndicatorContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The color is read from the composition local on each pass, so a different
            // ThemeColors provided above this scope changes the tint.
            long color = ((ThemeColors) composer.consume(AppThemes.shapeSmall)).primary;
            i1.g1_2.a(
                i3_2.d(i3_2.e(androidx.compose.ui.Modifier.Companion, 3), 1.0f),
                color, 0.0f, 0.0f, composer, 6, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
