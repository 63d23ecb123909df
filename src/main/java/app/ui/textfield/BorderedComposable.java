/*
 * Composable lambda that, when the composer's shouldExecute check passes, draws the stored brush
 * through Icon2.draw on an empty modifier sized to 24; otherwise it skips to the end of the group
 * and returns Unit.
 */
package app.ui.textfield;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.icons.IconPainter;
import app.layout.SizeModifiers;
import app.sheet.Icon2;
import app.ui.core.Modifier2;

public final class BorderedComposable implements Function2 {
    public final IconPainter brush;
    /**
     * Forwarded unchanged to Icon2.draw right after the modifier; the size given to the drawn icon
     * comes from the fixed 24 instead.
     */
    public final long width;

    public BorderedComposable(IconPainter brush, long width) {
        this.brush = brush;
        this.width = width;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        Composer c = (Composer) composer;
        int i = (Integer) changed;
        // Draws only when c.w accepts the bits-0-and-1 test. Otherwise the group is skipped.
        if (c.shouldExecute((i & 3) != 2, i & 1)) {
            Modifier2 m = SizeModifiers.size(
                    Modifier2.ModifierCompanion.empty,
                    24);
            Icon2.draw(brush,
                    null, m, width, c, 440, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
