/*
 * Pairs a Bundle reader built on nm0.a with a predicate that unboxes a Double for fr1.a.
 */
package app.bridge;

import android.os.Bundle;

import yads.fr1;
import yads.l66;
import yads.nm0;

public final class Nm0BundleFilter implements l66, yads.jv_2 {
    @Override
    public yads.kv_2 a(Bundle p1) {
        return nm0.a(p1);
    }

    @Override
    public boolean a(Object p1) {
        return fr1.a(((Double) p1).doubleValue());
    }
}
