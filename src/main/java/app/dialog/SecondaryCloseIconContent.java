/*
 * Composable content that draws the close icon from ic_close_new, tinted with the base secondary
 * text color. When the composer reports no work, it skips to the end of its group instead. It
 * always returns Unit.
 */
package app.dialog;

import app.sheet.Icon2;

import functions.TwoArgFunction;

import kotlin.Unit;

import mint.dating.R;

import resources.ColorTheme;
import app.ui.resources.ThemeColorResolver;

import runtime.ComposerScope;

public final class SecondaryCloseIconContent implements TwoArgFunction {

    @Override
    public final Object invoke(Object first, Object second) {

        ComposerScope composer = (ComposerScope) first;
        int intValue = (Integer) second;

        // When (intValue & 3) equals 2 the caller reports no change and the composer may skip. For
        // example, intValue 2 gives false, while 0 or 1 gives true and the icon is drawn.
        if (composer.shouldExecute(
                intValue & 1,
                (intValue & 3) != 2
        )) {
            int icon = R.drawable.ic_close_new;

            // The painter and the tint are both resolved through the composer on every run, and
            // nothing is cached in this object.
            Icon2.render(
                    ColorTheme.painter(
                            icon,
                            0,
                            composer
                    ),
                    null,
                    null,
                    ThemeColorResolver.color(
                            R.color.tabor_base_secondary_text_color,
                            composer
                    ),
                    composer,
                    56,
                    4
            );

        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
