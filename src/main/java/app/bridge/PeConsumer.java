/*
 * Implements ut3 by casting the first argument to pe_2 and passing it, with the my2, to cj0.a.
 */
package app.bridge;

import yads.cj0;
import yads.my2;
import yads.ut3;

public final class PeConsumer implements ut3 {
    public final void a(Object obj, my2 my2) {
        cj0.a((yads.pe_2) obj, my2);
    }
}
