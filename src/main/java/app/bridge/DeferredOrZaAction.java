/*
 * Zero-argument callback that dispatches on kind: 0 calls tq3.a3 and 1 calls tq3.R9 on a tq3
 * target, and any other kind calls za2.b on a za2 target, returning the result unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;
import yads.za2;

public final class DeferredOrZaAction implements Function0 {
    public final Object target;
    public final int kind;

    public DeferredOrZaAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.a3((tq3) target);
            case 1:
                return tq3.R9((tq3) target);
            default:
                return za2.b((za2) target);
        }
    }
}
