/*
 * Comparator for tm0 values that delegates each comparison to the static tm0.b.
 */
package app.bridge;

import java.util.Comparator;

import yads.tm0;

public final class Tm0Comparator implements Comparator<tm0> {

    @Override
    public final int compare(tm0 left, tm0 right) {
        return tm0.b(left, right);
    }
}
