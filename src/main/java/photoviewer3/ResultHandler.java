/*
 * A Function1 that switches on kind. Kind 0 writes part of an e4.q_2 value's field a into the
 * target through f and returns Unit. Any other kind returns c26.b applied to the target and the
 * argument.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.c26;
import yads.zd2;

public final class ResultHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ResultHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Keeps the lower 32 bits of the packed value.
                ((p1.b2_2) this.target).f((int) (((e4.q_2) obj).a & 4294967295L));
                return Unit.INSTANCE;
            default:
                return c26.b((c26) this.target, (zd2) obj);
        }
    }
}
