/*
 * Restart lambda that calls k_2.a again with the captured modifier, provided value and content.
 * The captured changed value is reused with bit 0 set through g3_2.a, so changed 2 becomes 3. The
 * composer comes from invoke, and its flags are ignored.
 */
package app.ui2;

import app.ui2.k_2;

import kotlin.Unit;

import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.g3_2;

public final class ScreenBindLambda implements en.n_2 {
    public final /* synthetic */ g2.h_2 modifier;
    public final /* synthetic */ b3_2 providedValue;
    public final /* synthetic */ z1.i_2 content;
    /**
     * Flags of the call that created this lambda. They are reused on every redraw, not recomputed.
     */
    public final /* synthetic */ int changed;

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        k_2.a(this.modifier, this.providedValue, this.content, composer, g3_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }

    public ScreenBindLambda(g2.h_2 modifier, b3_2 providedValue, z1.i_2 content, int changed) {
        this.modifier = modifier;
        this.providedValue = providedValue;
        this.content = content;
        this.changed = changed;
    }
}
