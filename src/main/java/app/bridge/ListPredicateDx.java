/*
 * An st3 predicate that returns tz1.a's verdict on the given list.
 */
package app.bridge;

import java.util.List;

import yads.st3;
import yads.tz1;

public final class ListPredicateDx implements st3 {

    @Override
    public boolean a(List arg) {
        return tz1.a(arg);
    }

}
