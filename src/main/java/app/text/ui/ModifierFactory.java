/*
 * Composed modifier that draws a selection handle: it reads the color from the current
 * HandleStyle, remembers a SelectionDrawer built from that color, the action and the flipped flag,
 * and applies it through drawCached.
 */
package app.text.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModifierFactory implements function.Lambda3 {
    public final Function0 action;
    public final boolean flipped;

    public ModifierFactory(boolean flipped, Function0 action) {
        this.action = action;
        this.flipped = flipped;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ui.UiModifier modifier = (ui.UiModifier) obj;
        runtime.ComposerHandle composer = (runtime.ComposerHandle) obj2;
        ((Integer) obj3).getClass();
        composer.startReplaceGroup(-196777734);
        long color = ((HandleStyle) composer.consume(StyleLocals.handleStyle)).color;
        boolean colorChanged = composer.changedLong(color);
        Function0 action = this.action;
        // The non-short-circuit | makes every changed check run on each composition, so each
        // records its value; the drawer is rebuilt if any of color, action or flipped differs.
        boolean changed = colorChanged | composer.changed(action);
        boolean flipped = this.flipped;
        boolean anyChanged = changed | composer.changedBoolean(flipped);
        Object remembered = composer.rememberedValue();
        if (anyChanged || remembered == runtime.ComposerHandle.Companion.EMPTY) {
            remembered = new SelectionDrawer(color, action, flipped);
            composer.updateRememberedValue(remembered);
        }
        ui.UiModifier result = draw.DrawModifiers.drawCached(modifier, (Function1) remembered);
        composer.endReplaceGroup();
        return result;
    }
}
