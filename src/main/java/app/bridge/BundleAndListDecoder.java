/*
 * Stateless class that serves two interfaces through overloads of a: the Bundle form delegates to
 * xt4.b and the List form to dx1.b.
 */
package app.bridge;

import android.os.Bundle;

import java.util.List;

import yads.dx1;
import yads.st3;
import yads.xt4;

public final class BundleAndListDecoder implements st3, yads.jv_2 {
    @Override
    public yads.kv_2 a(Bundle bundle) {
        return xt4.b(bundle);
    }

    @Override
    public boolean a(List list) {
        return dx1.b(list);
    }
}
