/*
 * Captures a ne_2 target, a flag and an int mode, and forwards them together with each invoked
 * value to cj0.a.
 */
package app.bridge;

import yads.cj0;
import yads.ne_2;
import yads.pe_2;
import yads.tt3;

public final class ConsumerWithFlag implements tt3 {
    public final ne_2 target;
    public final boolean flag;
    public final int mode;

    /**
     * Arguments come in mode-first order, unlike the field order.
     */
    public ConsumerWithFlag(int mode, ne_2 target, boolean flag) {
        this.target = target;
        this.flag = flag;
        this.mode = mode;
    }

    @Override // yads.tt3
    public final void invoke(Object obj) {
        // The value is cast to pe_2, so any other type throws ClassCastException before cj0.a
        // runs.
        cj0.a(this.target, this.flag, this.mode, (pe_2) obj);
    }
}
