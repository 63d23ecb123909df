/*
 * Replays a FloatingLabelTextFieldKt.FloatingTextField call from thirty stored values when invoked
 * with a composer. The incoming changed argument is only checked to be a non-null Integer; the
 * flag words come from the stored fields instead. changed has bit 0 set, and changed, changed2 and
 * changed3 pass through updateChangedFlags, while changed4 is forwarded as stored.
 */
package app.ui.textfield;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.icons.IconPainter;
import app.sheet.SwitchColors;
import app.text.style.TextStyle;
import app.textfield.base.KeyboardActionScope2;
import app.textfield.base.ScaffoldShapes;
import app.theme.colors.Colors;
import app.ui.core.Modifier2;
import app.ui.layout.Arrangement;
import frame.TextConfig;
import ui.bringintoview.ScrollController;

/**
 * Holds every argument of one FloatingLabelTextFieldKt.FloatingTextField call so the call can be
 * repeated with a new Composer composer.
 */
public final class FullFormComposable implements Function2 {
    public final String value;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final String label;
    public final String placeholder;
    public final IconPainter leadingIcon;
    public final Function0 onClick;
    public final String supportingText;
    public final Colors colors;
    public final TextConfig config;
    public final ScaffoldShapes shapes;
    public final KeyboardActionScope2 keyboardActions;
    public final boolean singleLine;
    /**
     * minLines and maxLines are forwarded without any range check here.
     */
    public final int minLines;
    public final int maxLines;
    /**
     * Passed as-is in the sixteenth position; the List is raw, so its element type is not checked
     * here.
     */
    public final List items;
    public final Arrangement arrangement;
    public final ScrollController scrollController;
    public final TextStyle textStyle;
    public final TextStyle labelStyle;
    public final TextStyle placeholderStyle;
    /**
     * A Function2 forwarded as-is; it is not invoked by this class.
     */
    public final Function2 content;
    public final CacheManager cache;
    public final SwitchColors switchColors;
    public final String hint;
    public final Function1 onChange;
    /**
     * First flag word; invoke sets its bit 0 before updateChangedFlags, e.g. a stored 4 goes in as
     * 5.
     */
    public final int changed;
    public final int changed2;
    public final int changed3;
    /**
     * Last flag word; unlike the other three it goes to FloatingTextField exactly as stored.
     */
    public final int changed4;

    public FullFormComposable(String value,
            Modifier2 modifier,
            boolean enabled,
            String label,
            String placeholder,
            IconPainter leadingIcon,
            Function0 onClick,
            String supportingText,
            Colors colors,
            TextConfig config,
            ScaffoldShapes shapes,
            KeyboardActionScope2 keyboardActions,
            boolean singleLine,
            int minLines,
            int maxLines,
            List items,
            Arrangement arrangement,
            ScrollController scrollController,
            TextStyle textStyle,
            TextStyle labelStyle,
            TextStyle placeholderStyle,
            Function2 content,
            CacheManager cache,
            SwitchColors switchColors,
            String hint,
            Function1 onChange,
            int changed,
            int changed2,
            int changed3,
            int changed4) {
        this.value = value;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
        this.supportingText = supportingText;
        this.colors = colors;
        this.config = config;
        this.shapes = shapes;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.items = items;
        this.arrangement = arrangement;
        this.scrollController = scrollController;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.placeholderStyle = placeholderStyle;
        this.content = content;
        this.cache = cache;
        this.switchColors = switchColors;
        this.hint = hint;
        this.onChange = onChange;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // The cast and getClass above throw if the incoming argument is null or not an Integer;
        // its value is otherwise unused. this. is needed because the parameter shares the field's
        // name.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // changed3 needs no this. since no parameter hides it; it is not ORed with 1, so only the
        // first word gets bit 0.
        int i3 = RecomposeScopeImplKt.updateChangedFlags(changed3);
        // Argument order must match FloatingTextField's parameters exactly; the four flag words
        // follow the composer c.
        FloatingLabelTextFieldKt.FloatingTextField(value, modifier, enabled,
                label, placeholder, leadingIcon, onClick, supportingText,
                colors, config, shapes, keyboardActions, singleLine,
                minLines, maxLines, items, arrangement, scrollController,
                textStyle, labelStyle, placeholderStyle, content, cache,
                switchColors, hint, onChange, c, i, i2,
                i3, changed4);
        return Unit.INSTANCE;
    }
}
