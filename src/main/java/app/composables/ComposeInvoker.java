/*
 * Stores an enabled flag, a click handler and nested content. On each two-argument call it passes
 * them to MoreGuestsSection, along with the first argument cast to o_2 and g3_2.a(1), and then
 * returns Unit.
 */
package app.composables;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ComposeInvoker implements n_2 {
    public final boolean enabled;
    public final Function0 clickHandler;
    public final n_2 moreGuestsContent;

    public ComposeInvoker(boolean enabled,Function0 clickHandler,n_2 moreGuestsContent,int changed) {
        this.enabled=enabled;
        this.clickHandler=clickHandler;
        this.moreGuestsContent=moreGuestsContent;
    }

    @Override
    public final Object invoke(Object obj,Object obj2) {
        MoreGuestsSectionKt.MoreGuestsSection(enabled,clickHandler,moreGuestsContent, (o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
