/*
 * Composable callback that, when invoked with a composer, draws MessageComposer.IconButton using
 * the stored label value, click handler and enabled flag; obj2 is only checked with getClass(),
 * which throws if it is null.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BoolContent implements kotlin.jvm.functions.Function2 {
    public final g2.h_2 label;
    public final boolean enabled;
    public final Function0 onClick;

    /**
     * The leading int is accepted but never stored or read.
     */
    public BoolContent(int unused, g2.h_2 label, Function0 onClick, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // The flags are a fixed updateChangedFlags(7) rather than anything taken from obj2.
        MessageComposer.IconButton(RecomposeScopeImplKt.updateChangedFlags(7), this.label, this.onClick, composer, this.enabled);
        return Unit.INSTANCE;
    }
}
