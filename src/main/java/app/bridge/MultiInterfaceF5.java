/*
 * Implements three interfaces with one method each: a Bundle-to-kv_2 mapping through jx5.a, a
 * no-argument get() through co1.b, and an unboxed Long predicate through s11.b.
 */
package app.bridge;

import android.os.Bundle;

import qm.a_2;

import yads.co1;
import yads.jx5;
import yads.l66;
import yads.s11;

public final class MultiInterfaceF5 implements a_2, yads.jv_2, l66 {

    @Override
    public yads.kv_2 a(Bundle bundle) {
        return jx5.a(bundle);
    }

    @Override
    public Object get() {
        return co1.b();
    }

    @Override
    public boolean a(Object arg) {
        return s11.b((long) (Long) arg);
    }

}
