/*
 * Comparator for kk2 values that leaves all ordering to nk2.a. Arguments of other types fail the
 * cast.
 */
package app.bridge;

import java.util.Comparator;

import yads.kk2;
import yads.nk2;

public final class Kk2Comparator implements Comparator {
    // no captures
    @Override
    public final int compare(Object p1, Object p2) {
        return nk2.a((kk2) p1, (kk2) p2);
    }
}
