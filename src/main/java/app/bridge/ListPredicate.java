/*
 * Stateless st3 implementation whose list check is delegated wholly to n71.a.
 */
package app.bridge;

import java.util.List;

import yads.n71;
import yads.st3;

public final class ListPredicate implements st3 {
    @Override
    public final boolean a(List list) {
        return n71.a(list);
    }
}
