/*
 * Implements two overloads named a: one builds a kv_2 from a Bundle through m06.a, and the other
 * tests an unboxed Long with e92.b.
 */
package app.bridge;

import android.os.Bundle;

import yads.e92;
import yads.l66;
import yads.m06;

public final class M06BundleFilter implements l66, yads.jv_2 {
    @Override
    public yads.kv_2 a(Bundle p1) {
        return m06.a(p1);
    }

    @Override
    public boolean a(Object p1) {
        return e92.b(((Long) p1).longValue());
    }
}
