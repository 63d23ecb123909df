/*
 * Composable body that shows the guests_more_hint string in the text16 style from
 * AppThemes.LocalTypography, read each time it runs, and otherwise skips to its group end.
 */
package app.guest.callbacks;

import f8.a1_2;

import app.sheet.nd_2;

import kotlin.Unit;

import s3.c3_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;

public final class GuestsMoreHint implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            String stringResource = a1_2.c(mint.dating.R.string.guests_more_hint, composer);
            c3_2 textStyle = ((CustomTypography) composer.consume(AppThemes.LocalTypography)).text16;
            // The fourth argument stays 0L here, whereas the services header in
            // GuestsServicesContent passes e4.v_2.i(18) with the same text16 style.
            nd_2.b(stringResource, null, 0L, 0L, null, 0L, null, new d4.h_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65022);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
