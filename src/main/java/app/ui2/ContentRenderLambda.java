/*
 * Calls the captured provider's b with the captured block and the composer given to invoke. The
 * flags passed to invoke are discarded, and b always receives g3_2.a(7).
 */
package app.ui2;

import app.ui2.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ContentRenderLambda implements en.n_2 {
    public final /* synthetic */ c_2 provider;
    public final /* synthetic */ Function0 block;

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        // A block that changes between calls must come from a new instance, since the block is
        // fixed at construction.
        this.provider.b(this.block, composer, g3_2.a(7));
        return Unit.INSTANCE;
    }

    public ContentRenderLambda(c_2 provider, Function0 function0, int i) {
        this.provider = provider;
        this.block = function0;
    }
}
