package app.ui.textfield;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.sheet.InputDefaults;
import app.sheet.SwitchColors;
import app.theme.colors.Colors;
import shape.FocusState;

public final class StyledComposable implements Function2 {
    public final Colors state;
    public final SwitchColors colors;
    public final FocusState shape;

    public StyledComposable(Colors state,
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
        // The check gets bit 0 and whether bits 0 and 1 differ from binary 10; e.g. i = 2 passes
        // false. When it fails, the group is skipped.
        if (c.shouldExecute((i & 3) != 2, i & 1)) {
            // Only the three stored values vary between calls. The booleans, the sizes and the
            // flags are fixed.
            InputDefaults.Companion.decorationBox(true, false, state,
                    colors, shape, 0.0f, 0.0f, c, 12583296);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
