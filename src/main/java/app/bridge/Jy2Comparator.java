/*
 * Comparator that casts both arguments to jy_2 and returns the ordering from jy_2.a.
 */
package app.bridge;

import java.util.Comparator;

import yads.jy_2;

public final class Jy2Comparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        return jy_2.a((jy_2) left, (jy_2) right);
    }
}
