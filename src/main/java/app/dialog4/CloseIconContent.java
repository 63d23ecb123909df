/*
 * Composable body that draws the close icon when Compose lets this group run, and otherwise skips
 * to the group's end. It passes i1.q3_2.a the close drawable loaded through the composer, a
 * modifier built with 24, and the iconTint read from a theme composition local.
 */
package app.dialog4;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class CloseIconContent implements Function2 {
    @Override
    public final Object invoke(Object changed, Object flags) {
        Composer composer = (Composer) changed;
        int state = ((Number) flags).intValue();
        // Bit 0 of the flags forces execution, and a value other than 2 in the low two bits marks
        // a possible input change; when neither holds, the group is skipped.
        if (composer.shouldExecute((state & 3) != 2, state & 1)) {
            i1.q3_2.a(n3.c_2.a(mint.dating.R.drawable.ic_close, 0, composer), null, i0.i3_2.k(Modifier.Companion, 24), ((app.theme.ThemeColors) composer.consume(app.theme.AppThemes.shapeSmall)).iconTint, composer, 0x1b8, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
