/*
 * Draws a small counter text of the form length/count for the stored label, padded and styled at
 * 10sp, when the composer check passes; otherwise the group is skipped.
 */
package app.ui.textfield;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.layout.PaddingModifiers;
import app.settings2.TextComposable;
import app.text.font.FontWeight;
import app.text.style.TextStyle;
import app.text.unit.TextUnit;
import app.theme.AppThemes;
import app.ui.core.Modifier2;

public final class LabelComposable implements Function2 {
    public final String label;
    /**
     * The denominator of the counter; it is printed as given, with no check against the label
     * length.
     */
    public final int count;

    public LabelComposable(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        Composer c = (Composer) composer;
        int i = (Integer) changed;
        if (c.shouldExecute((i & 3) != 2, i & 1)) {
            // label must be non-null, or length() throws; e.g. label "hello" and count 20 give
            // "5/20".
            int length = label.length();
            // Character counter, e.g. "12/100".
            String counter = length + "/" + count;
            Modifier2 padded = PaddingModifiers.padding(
                    Modifier2.ModifierCompanion.empty,
                    0.0f, 0.0f, 12, 0.0f, 11);
            FontWeight weight = FontWeight.Normal;
            long fontSize = TextUnit.sp(10);
            long lineHeight = TextUnit.sp(16);
            long letterSpacing = TextUnit
                    .em(0.4);
            // Style: normal weight, font size 10sp, line height 16sp, letter spacing 0.4em; the
            // withDefaultTextStyle result, not s itself, is drawn.
            TextStyle s = new TextStyle(
                    0L, fontSize, weight, null, null,
                    letterSpacing, null, 0, 0, lineHeight, 16646009);
            TextStyle textStyle = AppThemes.withDefaultTextStyle(s);
            TextComposable.draw(counter, padded,
                    0L, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, c,
                    48, 0, 65532);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
