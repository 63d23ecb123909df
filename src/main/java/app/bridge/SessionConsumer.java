/*
 * Implements ut3 by binding a cj0 and a session, then calling the owner's a with the session, the
 * argument cast to pe_2, and the my2.
 */
package app.bridge;

import yads.cj0;
import yads.eq2;
import yads.kw4;
import yads.my2;
import yads.ut3;

public final class SessionConsumer implements ut3 {
    public final cj0 owner;
    public final kw4 session;

    /**
     * The eq2 is stored in a kw4 field, so eq2 must be assignable to kw4.
     */
    public SessionConsumer(cj0 cj0, eq2 eq2) {
        this.owner = cj0;
        this.session = eq2;
    }

    public final void a(Object obj, my2 my2) {
        this.owner.a(this.session, (yads.pe_2) obj, my2);
    }
}
