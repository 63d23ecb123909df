/*
 * Implements st3 and l66: Long keys are unboxed and tested by u62.c, while Lists are handed to
 * az1.a.
 */
package app.bridge;

import java.util.List;

import yads.az1;
import yads.l66;
import yads.st3;
import yads.u62;

public final class ListOrLongPredicateU62 implements st3, l66 {

    @Override
    public boolean a(Object key) {
        return u62.c(((Long) key).longValue());
    }

    @Override
    public boolean a(List list) {
        return az1.a(list);
    }
}
