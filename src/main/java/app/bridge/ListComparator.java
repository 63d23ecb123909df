/*
 * Comparator over raw Lists: both arguments are cast to List and compared by qm0.a.
 */
package app.bridge;

import java.util.Comparator;
import java.util.List;

import yads.qm0;

public final class ListComparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        return qm0.a((List) left, (List) right);
    }
}
