/*
 * Draws the reply icon at size 16, tinted with the theme's iconTint colour, or skips drawing when
 * Compose reports that nothing changed.
 */
package app.comment;

import app.layout.SizeModifiers;

import app.sheet.Icon2;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.ui.resources.IconFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mint.dating.R;

public final class ReplyIconComposable implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            Painter painter$iv = IconFactory.painter(R.drawable.icn_24_reply, 6, $composer);
            // The colours come from the composition local AppThemes.shapeSmall, so the tint
            // follows whichever theme is provided above this node.
            long value$iv$iv = ((ThemeColors) $composer.consume(AppThemes.shapeSmall)).iconTint;
            Icon2.Icon(painter$iv, null, SizeModifiers.size(Modifier.Companion.$$INSTANCE, 16), value$iv$iv, $composer, 440, 0);
            return;
        }
        // skipToGroupEnd keeps the icon from the previous composition in place.
        $composer.skipToGroupEnd();
    }
}
