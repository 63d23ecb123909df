/*
 * Replays a TextInputKt.TextInput call from twenty stored values, using the composer passed to
 * invoke. The changed argument is only checked to be a non-null Integer; the two stored flag words
 * are used instead, the first with bit 0 set, both passed through updateChangedFlags.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.icons.IconPainter;
import app.text.style.TextStyle;
import app.textfield.base.KeyboardActionScope2;
import app.textfield.base.ScaffoldShapes;
import app.theme.colors.Colors;
import app.ui.core.Modifier2;
import app.ui.layout.Arrangement;
import frame.TextConfig;

/**
 * Holds the arguments of one TextInputKt.TextInput call so it can be replayed unchanged with a new
 * Composer composer.
 */
public final class ListComposable implements Function2 {
    public final String text;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final String label;
    public final IconPainter leadingIcon;
    /**
     * A long value forwarded unchanged as TextInput's sixth argument.
     */
    public final long color;
    public final boolean readOnly;
    public final Colors colors;
    public final TextConfig config;
    public final ScaffoldShapes shapes;
    public final KeyboardActionScope2 keyboardActions;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final Arrangement arrangement;
    public final TextStyle textStyle;
    public final TextStyle placeholderStyle;
    /**
     * Never called here; it is only forwarded to TextInput.
     */
    public final Function1 onValueChange;
    /**
     * First flag word; bit 0 is ORed in at invoke, so a stored 0 goes into updateChangedFlags as
     * 1.
     */
    public final int changed;
    /**
     * Second flag word; passed through updateChangedFlags with no change to its bits beforehand.
     */
    public final int changed2;

    public ListComposable(String text,
            Modifier2 modifier,
            boolean enabled,
            String label,
            IconPainter leadingIcon,
            long color,
            boolean readOnly,
            Colors colors,
            TextConfig config,
            ScaffoldShapes shapes,
            KeyboardActionScope2 keyboardActions,
            boolean singleLine,
            int minLines,
            int maxLines,
            Arrangement arrangement,
            TextStyle textStyle,
            TextStyle placeholderStyle,
            Function1 onValueChange,
            int changed,
            int changed2) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.color = color;
        this.readOnly = readOnly;
        this.colors = colors;
        this.config = config;
        this.shapes = shapes;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.arrangement = arrangement;
        this.textStyle = textStyle;
        this.placeholderStyle = placeholderStyle;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // this.changed is required because the invoke parameter of the same name hides the field;
        // that parameter is only cast and null-checked by getClass above.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // The composer and the two updated flag words come last, after the eighteen forwarded
        // values.
        TextInputKt.TextInput(text, modifier, enabled, label,
                leadingIcon, color, readOnly, colors, config, shapes,
                keyboardActions, singleLine, minLines, maxLines,
                arrangement, textStyle, placeholderStyle, onValueChange,
                c, i, i2);
        return Unit.INSTANCE;
    }
}
