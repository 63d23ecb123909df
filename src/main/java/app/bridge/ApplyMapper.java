/*
 * Implements v13 by casting the argument to c06 and delegating to wa4.a.
 */
package app.bridge;

import yads.c06;
import yads.v13;
import yads.wa4;

public final class ApplyMapper implements v13 {

    @Override
    public final Object apply(Object p0) {

        return wa4.a((c06) p0);

    }

}
