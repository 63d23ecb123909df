/*
 * Zero-argument callback whose action depends on kind. Kind 0 sends ContentKind.Back and null to
 * target as an en.n_2. Any other kind returns tq3.K5 applied to target, so target's type must
 * match kind or the cast throws.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import yads.tq3;

public final class SwitchCallback implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((en.n_2) this.target).invoke(ContentKind.Back, null);
                return Unit.INSTANCE;
            default:
                return tq3.K5((tq3) this.target);
        }
    }
}
