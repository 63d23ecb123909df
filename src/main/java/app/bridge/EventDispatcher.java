/*
 * tt3 callback that captures a receiver, a kind and an id. On each event it casts the event to
 * pe_2 and passes all four to cj0.a.
 */
package app.bridge;

import yads.cj0;
import yads.ne_2;
import yads.tt3;

public final class EventDispatcher implements tt3 {
    public final ne_2 receiver;
    public final int kind;
    public final long id;

    public EventDispatcher(int kind, long id, ne_2 receiver) {
        this.receiver = receiver;
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final void invoke(Object p1) {
        long id = this.id;
        yads.pe_2 event = (yads.pe_2) p1;
        cj0.a(receiver, kind, id, event);
    }
}
