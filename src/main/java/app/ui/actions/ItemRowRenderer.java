/*
 * Two-argument function whose behaviour is fixed by its constructor: the no-argument one selects
 * kind 1, and the int one selects kind 0 and ignores its argument. Kind 0 renders ImagesScreen
 * with arg1 as the Composer, and kind 1 turns arg2, an o0.b_2, into a three-entry array passed to
 * be.w1_2.h.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ItemRowRenderer implements Function2 {
    public final int kind;

    public ItemRowRenderer() { this.kind = 1; }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ImagesScreenKt.ImagesScreen(changed, composer);
                return Unit.INSTANCE;
            }
            default: {
                // Saves the state as a list of three values
                Object[] values = new Object[3];
                o0.b_2 state = (o0.b_2) arg2;
                values[0] = state.k();
                // The entries stay in this order: k(), then l() run through kn.k_2.k with -0.5F
                // and 0.5F, then o().
                values[1] = kn.k_2.k(state.l(), -0.5F, 0.5F);
                values[2] = state.o();
                return be.w1_2.h(values);
            }
        }
    }

    public ItemRowRenderer(int unused) { this.kind = 0; }
}
