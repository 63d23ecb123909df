/*
 * Zero-argument function whose result depends on variant. Variant 0 returns null, variant 1
 * returns gq.b_2.d, and any other value returns nq0.i().
 */
package app.ui2;

import app.ui2.o_2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.p0_2;

import yads.nq0;

import zp.v0_2;

public final class DefaultValueProvider implements Function0 {
    public final /* synthetic */ int variant;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                p0_2 compositionLocal = o_2.a;
                return null;
            case 1:
                gq.c_2 dispatcher = v0_2.a;
                return gq.b_2.d;
            // Covers every variant except 0 and 1.
            default:
                return nq0.i();
        }
    }

    /**
     * The variant is fixed at construction, so the same branch runs on every invoke.
     */
    public DefaultValueProvider(int i) {
        this.variant = i;
    }
}
