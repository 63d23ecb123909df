/*
 * Callback holding a kind and two jw4 values. Each invoke casts the argument to iw4 and passes the
 * kind, first, second and the signal to eq2.a.
 */
package app.bridge;

import yads.eq2;
import yads.iw4;
import yads.jw4;
import yads.tt3;

public final class SignalConsumer implements tt3 {
    public final int kind;
    public final jw4 first;
    public final jw4 second;

    /**
     * The constructor takes the two jw4 values before the kind.
     */
    public SignalConsumer(jw4 first, jw4 second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override // yads.tt3
    public final void invoke(Object obj) {
        jw4 target = this.second;
        iw4 signal = (iw4) obj;
        eq2.a(kind, this.first, target, signal);
    }
}
