/*
 * Replays TextFieldWithLabels.drawTextField with twelve stored values and the composer passed to
 * invoke. The stored flag word gets bit 0 set and passes through updateChangedFlags; the incoming
 * changed argument is only checked to be a non-null Integer.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.icons.IconPainter;
import app.textfield.base.KeyboardActionScope2;
import app.textfield.base.ScaffoldShapes;
import app.theme.colors.Colors;
import app.ui.core.Modifier2;
import frame.TextConfig;

public final class TextFieldComposable implements Function2 {
    public final String value;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final String label;
    public final IconPainter leadingIcon;
    /**
     * Second icon, forwarded right after leadingIcon; neither icon is drawn by this class itself.
     */
    public final IconPainter trailingIcon;
    public final Function0 onClick;
    public final TextConfig config;
    public final Colors colors;
    public final ScaffoldShapes shapes;
    public final KeyboardActionScope2 keyboardActions;
    public final Function1 onChange;
    /**
     * Only flag word; e.g. a stored 2 becomes 3 once bit 0 is ORed in at invoke.
     */
    public final int changed;

    public TextFieldComposable(String value,
            Modifier2 modifier, boolean enabled, String label,
            IconPainter leadingIcon, IconPainter trailingIcon, Function0 onClick,
            TextConfig config,
            Colors colors,
            ScaffoldShapes shapes,
            KeyboardActionScope2 keyboardActions,
            Function1 onChange,
            int changed) {
        this.value = value;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.config = config;
        this.colors = colors;
        this.shapes = shapes;
        this.keyboardActions = keyboardActions;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // this. selects the field, since the invoke parameter named changed hides it.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The composer c and the updated word follow the twelve values, matching drawTextField's
        // parameter order.
        TextFieldWithLabels.drawTextField(value, modifier, enabled,
                label,
                leadingIcon, trailingIcon, onClick, config, colors,
                shapes, keyboardActions, onChange, c, i);
        return Unit.INSTANCE;
    }
}
