/*
 * A Comparator that casts both arguments to vz2 and orders them by the result of ls_2.a.
 */
package app.bridge;

import java.util.Comparator;

import yads.ls_2;
import yads.vz2;

public final class SdkEntryComparator implements Comparator {

    @Override
    public final int compare(Object p0, Object p1) {

        return ls_2.a((vz2) p0, (vz2) p1);

    }

}
