/*
 * Renders one label for adding a description, with its colour and text style read from the current
 * theme composition locals. When the composer reports no change, it skips the group and keeps the
 * earlier output.
 */
package app.editphoto;

import kotlin.jvm.functions.Function2;

import resources.StringResources;

import androidx.compose.runtime.Composer;

import app.sheet.TextComposable;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;

import kotlin.Unit;

public final class AddDescriptionText implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Draws only when the low two bits of the changed flags differ from 2 or bit 0 forces a
        // run; otherwise the group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextComposable.text(StringResources.stringResource(mint.dating.R.string.edit_image_file_add_description, composer), null, ((ThemeColors) composer.consume(AppThemes.localColors)).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography) composer.consume(AppThemes.localTypography)).labelStyle, composer, 0, 0, 65530);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
