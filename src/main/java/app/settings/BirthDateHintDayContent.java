/*
 * Composable content lambda for the day field of the birth-date form. It hands the day-hint string
 * resource and the base hint text color resource to nd_2.b, and returns Unit whether it draws or
 * skips.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.sheet.nd_2;

import kotlin.Unit;

public final class BirthDateHintDayContent implements Function2 {
    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final Composer composer = (Composer) composerArg;
        // The low two bits of the flags drive the skip check. A value of 2 gives false with force
        // bit 0, so the composer may skip, while 0, 1 or 3 give true.
        final int intValue = (Integer) flagsArg;
        // skipped when the composer reports nothing changed
        if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
            nd_2.b(f8.a1_2.c(mint.dating.R.string.settings_change_birth_date_day_hint, composer), null,
                    n3.a_2.a(mint.dating.R.color.tabor_base_hint_text_color, composer), 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131066);
        }
        else {
            // Skipping leaves the previously composed hint in place rather than emitting it again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
