/*
 * Composable lambda that draws the captured text through nd_2.b, using an empty string in place of
 * a null text.
 */
package app.ui.textfield;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.sheet.nd_2;

import kotlin.Unit;

public final class TitleText implements Function2 {
    public final String text;

    public TitleText(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When shouldExecute returns false, skipToGroupEnd is called and no text is drawn.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            String str = this.text;
            // The null check guarantees nd_2.b always receives a non-null string; all its other
            // arguments are fixed values.
            if (str == null) {
                str = "";
            }
            nd_2.b(str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
