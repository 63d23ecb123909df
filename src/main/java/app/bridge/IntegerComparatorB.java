/*
 * Compares two Integer values through um0.b rather than um0.a; non-Integer elements fail the cast.
 */
package app.bridge;

import java.util.Comparator;

import yads.um0;

public final class IntegerComparatorB implements Comparator {
    public IntegerComparatorB() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return um0.b((Integer) obj, (Integer) obj2);
    }
}
