/*
 * Orders two jw_2 entries by delegating to zr3.a; elements of any other type fail the cast.
 */
package app.bridge;

import java.util.Comparator;

import yads.jw_2;
import yads.zr3;

public final class EntryComparator implements Comparator {
    public EntryComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return zr3.a((jw_2) obj, (jw_2) obj2);
    }
}
