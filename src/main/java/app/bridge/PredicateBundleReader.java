/*
 * Pairs a Bundle-to-kv_2 reader using m04.a with a predicate that tests an unboxed Long through
 * e92.a.
 */
package app.bridge;

import android.os.Bundle;

import yads.e92;
import yads.l66;
import yads.m04;

public final class PredicateBundleReader implements l66, yads.jv_2 {
    @Override
    public yads.kv_2 a(Bundle p1) {
        return m04.a(p1);
    }

    @Override
    public boolean a(Object p1) {
        return e92.a(((Long) p1).longValue());
    }
}
