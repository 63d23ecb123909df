/*
 * Two-argument composable lambda that renders HandleContent with the stored modifier, action and
 * flipped flag whenever it is invoked. The second argument is only cast to Integer and
 * null-checked; the flags passed on come from the stored field, not from the caller.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentWrapper implements function.Lambda2 {
    public final ui.UiModifier modifier;
    public final Function0 action;
    public final boolean flipped;
    public final int flags;

    public ContentWrapper(int flags, ui.UiModifier modifier, Function0 action, boolean flipped) {
        this.modifier = modifier;
        this.action = action;
        this.flipped = flipped;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.ComposerHandle composer = (runtime.ComposerHandle) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the stored flags and passes them through updateChangedFlags
        // before rendering.
        HandleContent.render(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), modifier, this.action, composer, flipped);
        return Unit.INSTANCE;
    }
}
