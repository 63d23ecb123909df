/*
 * Passes the list straight to qj1.a and returns its result, with no casting or checks.
 */
package app.bridge;

import java.util.List;

import yads.qj1;
import yads.st3;

public final class ListPredicateAlt implements st3 {
    public ListPredicateAlt() {
    }

    @Override // yads.st3
    public final boolean a(List list) {
        return qj1.a(list);
    }
}
