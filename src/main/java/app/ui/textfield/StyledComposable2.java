/*
 * Draws InputDefaults.Companion.decorationBox with fixed true and false flags and the stored
 * state, colors and shape when the composer check passes; otherwise it skips to the end of the
 * group.
 */
package app.ui.textfield;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.sheet.InputDefaults;
import app.sheet.SwitchColors;
import app.theme.colors.Colors;
import shape.FocusState;

public final class StyledComposable2 implements Function2 {
    public final Colors state;
    public final SwitchColors colors;
    public final FocusState shape;

    public StyledComposable2(Colors state,
            SwitchColors colors,
            FocusState shape) {
        this.state = state;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        Composer c = (Composer) composer;
        int i = (Integer) changed;
        // Same test as StyledComposable: bit 0 plus whether bits 0 and 1 differ from binary 10. On
        // failure the group is skipped instead of drawing decorationBox.
        if (c.shouldExecute((i & 3) != 2, i & 1)) {
            // Both floats are 0.0f and the last argument is the fixed 12583296, so only the three
            // fields vary between instances.
            InputDefaults.Companion.decorationBox(true, false, state,
                    colors, shape, 0.0f, 0.0f, c, 12583296);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
