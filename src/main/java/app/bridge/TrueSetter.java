/*
 * Runs an action picked by mode: modes 0 and 1 return what tq3.g4 or tq3.R0 gives for the source,
 * and any other mode sets the source's value to true.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class TrueSetter implements Function0 {
    public final int mode;
    public final Object source;

    public TrueSetter(int i, Object obj) {
        this.mode = i;
        this.source = obj;
    }

    public final Object invoke() {
        int i = this.mode;
        Object obj = this.source;
        switch (i) {
            case 0:
                return tq3.g4((tq3) obj);
            case 1:
                return tq3.R0((tq3) obj);
            default:
                ((p1.d2_2) obj).setValue(Boolean.TRUE);
                // Returning Unit.INSTANCE gives the Function0 a non-null result in the setter
                // branch.
                return Unit.INSTANCE;
        }
    }
}
