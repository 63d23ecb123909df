/*
 * Re-invokes MessageMenus.MessageActionsSheet with the enabled flag, item list and two callbacks
 * captured at construction. The constructor names are crossed: the Function1 parameter onDismiss
 * is stored as onSelect and itm as onDismiss. The last int is dropped, and the flag word is fixed
 * at 3073.
 */
package app.chat.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SectionComposable implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    public SectionComposable(boolean enabled, List ll, Function1 onDismiss, Function0 itm, int _flags) {
        this.enabled = enabled;
        this.items = ll;
        this.onSelect = onDismiss;
        this.onDismiss = itm;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        ((Integer) b).intValue();
        int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(3073);
        MessageMenus.MessageActionsSheet(enabled, items, onSelect, onDismiss, $composer, $changed$iv);
        return Unit.INSTANCE;
    }
}
