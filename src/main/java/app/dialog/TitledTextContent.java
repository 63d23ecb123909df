/*
 * Composable content that draws one fixed string with padding 12. It uses the text14 style and the
 * text color consumed from the current theme values. When the composer reports no work, it skips
 * to the end of its group instead. It always returns Unit.
 */
package app.dialog;

import app.settings2.TextComposable;

import functions.TwoArgFunction;

import kotlin.Unit;

import app.layout.PaddingModifiers;

import modifier.Modifier2;

import runtime.ComposerScope;

import text.TextAppearance;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;

public final class TitledTextContent implements TwoArgFunction {
    public final String text;

    public TitledTextContent(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        ComposerScope composer = (ComposerScope) first;

        int intValue = (Integer) second;

        // When (intValue & 3) equals 2 the caller reports no change and the composer may skip. For
        // example, 2 gives false, while 0 gives true and the text is drawn.
        if (composer.shouldExecute(intValue & 1,
                (intValue & 3) != 2)) {

            Modifier2.Companion companion = Modifier2.Companion.INSTANCE;

            // The padding is applied to the bare companion modifier, so no other modifier comes
            // before it.
            Modifier2 modifier =
                    PaddingModifiers.padding(companion, 12);

            // The color and the style below are both read through composer.consume on every run,
            // so they follow whatever AppThemes values are provided at this point.
            long textColor =
                    ((ThemeColors)
                            composer.consume(AppThemes.colors))
                            .textColor;

            TextAppearance style =
                    ((CustomTypography)
                            composer.consume(AppThemes.typography))
                            .text14;

            // textColor is passed as its own argument alongside the text14 style, and the
            // remaining styling arguments are left as null, zero or false.
            TextComposable.render(
                    this.text,
                    modifier,
                    textColor,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    48,
                    0,
                    65528
            );

        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
