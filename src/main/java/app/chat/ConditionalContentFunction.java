/*
 * A composable lambda that renders ChatScreenKt.IgnoreBanner with its two flags and callback, or
 * calls P on the composer instead when w rejects the changed bits.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalContentFunction implements kotlin.jvm.functions.Function2 {
    public final boolean showContent;
    public final boolean showEmpty;
    public final Function0 onRender;

    /**
     * Parameters fill fields by position: toolbarVisible goes to showContent, show to showEmpty
     * and onToggle to onRender.
     */
    public ConditionalContentFunction(boolean toolbarVisible, boolean show, Function0 onToggle) {
        super();
        this.showContent = toolbarVisible;
        this.showEmpty = show;
        this.onRender = onToggle;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        p1.o_2 composer = (p1.o_2)object;
        int i = (Integer) changed;
        if (composer.w(i & 1, (i & 3) != 2)) {
            ChatScreenKt.IgnoreBanner(this.showContent, this.showEmpty, this.onRender, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
