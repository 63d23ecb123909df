/*
 * Compares two Integer values by delegating to um0.a; non-Integer elements fail the cast.
 */
package app.bridge;

import java.util.Comparator;

import yads.um0;

public final class IntegerComparatorA implements Comparator {
    public IntegerComparatorA() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return um0.a((Integer) obj, (Integer) obj2);
    }
}
