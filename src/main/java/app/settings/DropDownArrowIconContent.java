/*
 * Composable content lambda that draws the 20dp drop-down arrow drawable, loaded through n3.c_2.a
 * and passed to i1.q3_2.a. It skips the group instead when no recomposition is needed.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DropDownArrowIconContent implements Function2 {
    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final Composer composer = (Composer) composerArg;
        final int intValue = (Integer) flagsArg;
        // Flags of 2 are the only value that permits skipping, and any other low-bit pattern draws
        // the icon.
        if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
            i1.q3_2.a(n3.c_2.a(mint.dating.R.drawable.ic_arrow_drop_down_20dp, 0, composer), null, null, 0L, composer, 56, 12);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
