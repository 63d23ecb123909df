/*
 * Returns a default value by kind. Kind 0 returns null, and any other kind returns a new n2.v2_2
 * built from n2.l1_2.b(1308617531).
 */
package app.sheet;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                p1.s4_2 local = i1.p7_2.a;
                return null;
            }
            default:
                return new n2.v2_2(n2.l1_2.b(1308617531));
        }
    }
}
