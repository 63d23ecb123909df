/*
 * Zero-argument factory switched on kind: kind 0 returns a fresh w0_2 built with (0, 0) on every
 * call, and every other kind returns whatever jk1.a() gives.
 */
package app.lazygrid;

import kotlin.jvm.functions.Function0;

import yads.jk1;

public final class DefaultFactory implements Function0 {
    public final int kind;

    public DefaultFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                return new w0_2(0, 0);
            default:
                return jk1.a();
        }
    }
}
