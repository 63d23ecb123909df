/*
 * Composable content that draws ColorThemeContent with no initial theme, passing an
 * IdleStateReducer as the selection callback and a NoOpAction as the dismiss action; each of the
 * two objects is built only when the composer slot yields the empty marker.
 */
package app.settings.colortheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DefaultCallbackContent implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When shouldExecute returns false, skipToGroupEnd replaces the whole body, so neither
        // slot is read.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Object reducer = composer.G();
            Composer.a_2.a emptySlot = Composer.a_2.a;
            if (reducer == emptySlot) {
                reducer = new IdleStateReducer();
                composer.x(reducer);
            }
            Function1 function1 = (Function1) reducer;
            Object dismissAction = composer.G();
            // The dismiss action is read from the next slot after the reducer, so the two G reads
            // must stay in this order.
            if (dismissAction == emptySlot) {
                dismissAction = new NoOpAction();
                composer.x(dismissAction);
            }
            ColorThemeContentKt.ColorThemeContent(null, function1, (Function0) dismissAction, composer, 432, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
