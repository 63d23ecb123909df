/*
 * Replays a PhotoItemKt.PhotoIconButton call with the stored s2.b_2 value, modifier and click
 * action when invoked with a composer as its first argument. The stored flags are OR-ed with 1 and
 * passed through g3_2.a, so 2 becomes 3.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ModifierStateInvoker implements n_2 {
    public final s2.b_2 state;
    public final g2.h_2 modifier;
    public final Function0 onAction;
    public final int flags;

    public ModifierStateInvoker(s2.b_2 state, g2.h_2 modifier, Function0 onAction, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        int changed = g3_2.a(flags | 1);
        PhotoItemKt.PhotoIconButton(this.state, this.modifier, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
