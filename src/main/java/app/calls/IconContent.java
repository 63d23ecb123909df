/*
 * Selects one of two small composable bodies by kind. Kind 0 draws the decline icon, tinted with
 * the secondary text color, when the dirty flags call for it. Any other kind emits nothing and
 * only skips to the group end when nothing changed.
 */
package app.calls;

import app.sheet.Icon2;

import app.ui.resources.IconFactory;
import app.ui.resources.ThemeColorResolver;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class IconContent implements Function2 {
    /**
     * Any value other than 0 gives the empty body.
     */
    public final int kind;

    public IconContent(int methodId) {
        this.kind = methodId;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        switch (kind) {
            case 0 -> {
                Composer $composer = (Composer)composer;
                int $dirty = (Integer)number;
                // Draws when the low two dirty bits are not 2; for example, 2 leads to
                // skipToGroupEnd.
                if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    Icon2.icon(IconFactory.painter(mint.dating.R.drawable.icn_decline, 0, $composer), null, null, ThemeColorResolver.resolveColor(mint.dating.R.color.tabor_base_secondary_text_color, $composer), $composer, 56, 4);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer $composer2 = (Composer)composer;
                int $dirty2 = (Integer)number;
                // Even when the body would execute, this branch draws nothing, so its group stays
                // empty.
                if (!$composer2.shouldExecute(($dirty2 & 3) != 2, $dirty2 & 1)) {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
