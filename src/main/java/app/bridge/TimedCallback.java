/*
 * Callback that stores a target, a long and an int code. On invoke it passes them, with its
 * argument cast to pe_2, to cj0.a.
 */
package app.bridge;

import yads.cj0;
import yads.ne_2;
import yads.tt3;

public final class TimedCallback implements tt3 {
    public final ne_2 target;
    public final long timestamp;
    public final int code;

    /**
     * The constructor takes code, timestamp, target, which is the reverse of the order forwarded
     * to cj0.a.
     */
    public TimedCallback(int code, long timestamp, ne_2 target) {
        this.target = target;
        this.timestamp = timestamp;
        this.code = code;
    }

    @Override
    public final void invoke(Object obj) {
        cj0.a(this.target, this.timestamp, this.code, (yads.pe_2) obj);
    }
}
