/*
 * Orders two List arguments by jm0.a; the cast throws ClassCastException for values that are not
 * List.
 */
package app.bridge;

import java.util.Comparator;
import java.util.List;

import yads.jm0;

public final class ListComparatorDy implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return jm0.a((List) arg0, (List) arg1);
    }

}
