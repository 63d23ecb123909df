/*
 * Builds one text field from stored settings when the composer check passes, else calls c.P()
 * instead. The modifier starts at full width, is aligned to the start, padded and combined with
 * the arrangement, and only with a scroll state it gains a drag modifier and a layout modifier
 * whose callbacks are reused unless a change check or the o_2.a_2.a object calls for new ones. The
 * text color (by enabled) is merged into the text style, the track color (by checked) becomes a
 * ColorBox, and a LengthLimitedChangeListener over onChange, onLimitReached and textState is made
 * the change callback for BasicFieldRenderer.render.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import en.n_2;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.o_2;
import p1.o_2$a_2$a;

import app.graphics.layer.ColorBox;
import app.graphics.layer.ColorValue;
import app.interaction.InteractionSource;
import app.interaction.ScrollState;
import app.layout.ArrangementCenter;
import app.layout.PaddingModifiers;
import app.layout.PaddingValues;
import app.layout.SizeModifiers;
import app.sheet.SwitchColors;
import app.text.style.TextStyle;
import app.textfield.base.BasicFieldRenderer;
import app.textfield.base.KeyboardActionScope2;
import app.textfield.base.ScaffoldShapes;
import app.theme.AppThemes;
import app.theme.colors.Colors;
import app.ui.core.Alignment;
import app.ui.core.Alignment2;
import app.ui.core.Modifier2;
import app.ui.drag.DragModifiersKt;
import app.ui.layout.Arrangement;
import app.ui.layout.LayoutModifierKt;
import app.ui.layout.ModifierComposablesKt;
import frame.TextConfig;
import zp.f0_2;

public final class FormComposable implements n_2 {
    public final PaddingValues padding;
    public final Arrangement arrangement;
    public final TextStyle textStyle;
    public final SwitchColors colors;
    public final boolean enabled;
    public final boolean checked;
    public final String label;
    /**
     * Checked with c.e and handed to each new LengthLimitedChangeListener; a different value leads
     * to a new listener.
     */
    public final int maxLength;
    public final Function1 onChange;
    public final Function1 onLimitReached;
    public final ScaffoldShapes shapes;
    public final KeyboardActionScope2 keyboardActions;
    public final boolean multiline;
    public final int minLines;
    public final TextConfig config;
    public final Colors palette;
    /**
     * May be null; when null no drag or layout modifier is added and neither scroll callback is
     * built.
     */
    public final ScrollState scrollState;
    public final InteractionSource interactionSource;
    public final f0_2 scope;
    /**
     * Captured by the change listener but not part of its rebuild check, so only maxLength,
     * onChange or onLimitReached decide when a new listener is made.
     */
    public final d2_2 textState;

    public FormComposable(PaddingValues padding,
            Arrangement arrangement,
            TextStyle textStyle,
            SwitchColors colors,
            boolean enabled,
            boolean checked,
            String label,
            int maxLength,
            Function1 onChange,
            Function1 onLimitReached,
            ScaffoldShapes shapes,
            KeyboardActionScope2 keyboardActions,
            boolean multiline,
            int minLines,
            TextConfig config,
            Colors palette,
            ScrollState scrollState,
            InteractionSource interactionSource,
            f0_2 scope,
            d2_2 textState) {
        this.padding = padding;
        this.arrangement = arrangement;
        this.textStyle = textStyle;
        this.colors = colors;
        this.enabled = enabled;
        this.checked = checked;
        this.label = label;
        this.maxLength = maxLength;
        this.onChange = onChange;
        this.onLimitReached = onLimitReached;
        this.shapes = shapes;
        this.keyboardActions = keyboardActions;
        this.multiline = multiline;
        this.minLines = minLines;
        this.config = config;
        this.palette = palette;
        this.scrollState = scrollState;
        this.interactionSource = interactionSource;
        this.scope = scope;
        this.textState = textState;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        o_2 c = (o_2) composer;
        int i = (Integer) changed;
        // Nothing below is built unless c.w accepts bit 0 and the bits-0-and-1 test. Otherwise
        // the group is skipped.
        if (c.w((i & 1), (i & 3) != 2)) {
            // Each branch of the scroll-state test below makes one Y and one S call, so the Y and
            // S calls on this path come out at four each whichever branch runs.
            app.ui.util.Y(2099641246);
            app.ui.util.Y(2099616257);
            // Order of the chain: full width with fraction 1.0f, aligned to Alignment's start,
            // then padding, then combined with the arrangement; scroll modifiers, if any, are
            // added last.
            Modifier2 m = SizeModifiers.fillMaxWidth(
                    Modifier2.ModifierCompanion.empty,
                    1.0f);
            Alignment2 start = (
                Alignment.AlignmentCompanion.start);
            Modifier2 m2 = ArrangementCenter
                    .Companion
                    .align(m, start);
            m2 = PaddingModifiers.padding(m2, padding);
            Modifier2 m3 = ModifierComposablesKt.combine(m2, arrangement);
            InteractionSource interactionSource = (
                    this.interactionSource);
            // Scroll handling modifiers are only attached when a scroll state is present.
            if (scrollState == null) {
                app.ui.util.Y(-523433562);
                app.ui.util.S();
            } else {
                app.ui.util.Y(-523425514);
                boolean changed3 = app.ui.util.I(scrollState);
                Object rememberedValue =
                        app.ui.util.G();
                o_2$a_2$a companion =
                        o_2.a_2.a;
                if (changed3 || rememberedValue == (
                        companion)) {
                    rememberedValue = new DispatchCallback(0,
                            scrollState);
                    c.x(rememberedValue);
                }
                m3 = DragModifiersKt.dragModifier(m3,
                        (Function1) rememberedValue);
                boolean changed2 = (app.ui.util.I(interactionSource)
                        | app.ui.util.I(scrollState));
                rememberedValue = (app.ui.util.G());
                // FocusChangeListener takes both interactionSource and scrollState, so a change in
                // either is checked before the old object is reused.
                if (changed2 || rememberedValue == (companion)) {
                    rememberedValue = (
                            new FocusChangeListener(interactionSource,
                            scrollState));
                    c.x(rememberedValue);
                }
                m3 = LayoutModifierKt.layout(m3,
                        ((Function1) rememberedValue));
                app.ui.util.S();
            }
            Modifier2 modifier = (m3);
            app.ui.util.S();
            app.ui.util.Y(-607891820);
            app.ui.util.S();
            app.ui.util.S();
            SwitchColors colors = (
                    this.colors);
            boolean enabled = (
                    this.enabled);
            // The color depends on enabled and is read from the returned holder as a ColorValue's
            // long value.
            long textColor = ((ColorValue)
                    colors.textColor(enabled, c)
                    .getValue()).value;
            // Only the text color is replaced in the copy; the other arguments are zero or null,
            // and the result is passed through AppThemes.withDefaultTextStyle before use.
            TextStyle merged = TextStyle
                    .copy(this.textStyle, textColor,
                    0L, null, null, null,
                    0L, 0, 0L, null, null,
                    16777214);
            TextStyle textStyle = (
                    AppThemes.withDefaultTextStyle(merged));
            boolean checked = (this.checked);
            // The track color depends on checked, not enabled, and reaches render only inside the
            // ColorBox.
            long trackColor = ((ColorValue)
                    colors.trackColor(checked, c)
                    .getValue()).value;
            ColorBox colorBox = new ColorBox(
                    trackColor);
            int maxLength = this.maxLength;
            boolean changed0 = (c.e(maxLength));
            Function1 onChange = (this.onChange);
            // Each of the three checks runs because | does not short-circuit; any one true, or the
            // o_2.a_2.a object from G, makes a new listener.
            boolean changed4 = (changed0 | app.ui.util.X(onChange));
            Function1 onLimitReached = this
                    .onLimitReached;
            boolean changed5 = (changed4 | c
                    .X(onLimitReached));
            Object rememberedValue2 = (app.ui.util.G());
            o_2$a_2$a companion2 =
                    o_2.a_2.a;
            if (changed5 || rememberedValue2 == (companion2)) {
                rememberedValue2 = (
                        new LengthLimitedChangeListener(maxLength,
                        onChange, onLimitReached, textState));
                c.x(rememberedValue2);
            }
            String label = (
                    this.label);
            Function1 function13 =
                    ((Function1) (rememberedValue2));
            ScaffoldShapes shapes = (
                    this.shapes);
            KeyboardActionScope2 actions = (
                    keyboardActions);
            boolean multiline = (this.multiline);
            int minLines = this.minLines;
            TextConfig config = (
                    this.config);
            Colors palette = (
                    this.palette);
            // The listener built above, not onChange itself, is what render receives as its change
            // callback; onChange is only handed over inside LengthLimitedChangeListener.
            BasicFieldRenderer.render(label, function13,
                    modifier, false, false, textStyle,
                    shapes, actions, multiline, minLines, 0, config, null,
                    palette, colorBox, null, c,
                    0, 0, 37912);
        } else {
            c.P();
        }
        return Unit.INSTANCE;
    }
}
