/*
 * A Comparator that casts both arguments to ms_2 and orders them with ns_2.a.
 */
package app.bridge;

import java.util.Comparator;

import yads.ms_2;
import yads.ns_2;

public final class SdkItemComparator implements Comparator {

    @Override
    public final int compare(Object p0, Object p1) {

        return ns_2.a((ms_2) p0, (ms_2) p1);

    }

}
