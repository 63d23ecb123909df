/*
 * A composable lambda that always renders ChatScreenKt.IgnoreBanner from its stored flags and
 * callback, with no branch that skips rendering.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThresholdContentFunction implements kotlin.jvm.functions.Function2 {
    public final boolean showContent;
    public final boolean showEmpty;
    public final Function0 onRender;

    /**
     * Parameters fill fields by position: toolbarVisible goes to showContent, show to showEmpty
     * and onToggle to onRender.
     */
    public ThresholdContentFunction(boolean toolbarVisible, boolean show, Function0 onToggle, int productIcon) {
        super();
        this.showContent = toolbarVisible;
        this.showEmpty = show;
        this.onRender = onToggle;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        p1.o_2 composer = (p1.o_2)object;
        // Unlike ConditionalContentFunction, changed is ignored and IgnoreBanner always runs, with
        // flags from androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) rather than 0.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ChatScreenKt.IgnoreBanner(this.showContent, this.showEmpty, this.onRender, composer, flags);
        return Unit.INSTANCE;
    }
}
