/*
 * Implements st3 by testing the given list with h32.b.
 */
package app.bridge;

import java.util.List;

import yads.h32;
import yads.st3;

public final class ListPredicate2 implements st3 {

    @Override
    public final boolean a(List list) {

        return h32.b(list);

    }

}
