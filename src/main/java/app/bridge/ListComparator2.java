/*
 * A Comparator that casts both arguments to List and returns tm0.a's result as the ordering.
 */
package app.bridge;

import java.util.Comparator;
import java.util.List;

import yads.tm0;

public final class ListComparator2 implements Comparator {

    @Override
    public final int compare(Object p0, Object p1) {

        return tm0.a((List) p0, (List) p1);

    }

}
