/*
 * A Comparator that orders ok6 values by passing both of them to ok6.a.
 */
package app.bridge;

import java.util.Comparator;

import yads.ok6;

public final class OkComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        return ok6.a((ok6) obj, (ok6) obj2);
    }
}
