/*
 * Implements jv_2 by handing each Bundle straight to fq5.b and returning the kv_2 it produces.
 */
package app.bridge;

import android.os.Bundle;

import yads.fq5;
import yads.jv_2;
import yads.kv_2;

public final class BundleParser2 implements jv_2 {
    @Override // yads.jv_2
    public final kv_2 a(Bundle bundle) {
        return fq5.b(bundle);
    }
}
