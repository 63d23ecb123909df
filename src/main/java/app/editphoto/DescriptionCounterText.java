/*
 * Renders a character counter for a description: its length followed by " / 65", padded, with
 * colour and style taken from the theme. It skips when the composer reports no change.
 */
package app.editphoto;

import kotlin.jvm.functions.Function2;

import app.layout.PaddingModifiers;

import androidx.compose.runtime.Composer;

import app.sheet.TextComposable;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;

import ui.Modifier;

import kotlin.Unit;

public final class DescriptionCounterText implements Function2 {
    public final String $description;

    public DescriptionCounterText(String str) {
        this.$description = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // For example, a 5-character description shows "5 / 65". The padding call puts 12 in
            // its first slot and 0 in the other three.
            TextComposable.text(this.$description.length() + " / 65", PaddingModifiers.paddingDefault(Modifier.Companion.INSTANCE, 12, 0.0f, 0.0f, 0.0f, 14), ((ThemeColors) composer.consume(AppThemes.localColors)).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography) composer.consume(AppThemes.localTypography)).counterStyle, composer, 48, 0, 65528);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
