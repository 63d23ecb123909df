/*
 * Zero-argument callback by kind: 0 returns Unit.INSTANCE, 1 returns gg0.a(), and any other kind
 * returns nq0.b(); the chosen call is made anew on every invoke.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.gg0;
import yads.nq0;

public final class ServiceLookupAction implements Function0 {
    public final int kind;

    public ServiceLookupAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return gg0.a();
            }
            default: {
                return nq0.b();
            }
        }
    }
}
