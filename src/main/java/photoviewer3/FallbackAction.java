/*
 * A Function0 whose result depends on kind. Kind 0 returns Unit, and any other kind returns
 * whatever hl2.a(null) returns.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.hl2;

public final class FallbackAction implements Function0 {
    public final int kind;

    public FallbackAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return hl2.a(null);
        }
    }
}
