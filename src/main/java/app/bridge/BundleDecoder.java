/*
 * Stateless adapter whose Bundle overload returns whatever p04.a builds.
 */
package app.bridge;

import android.os.Bundle;

import yads.p04;

public final class BundleDecoder implements yads.jv_2 {
    @Override
    public final yads.kv_2 a(Bundle bundle) {
        return p04.a(bundle);
    }
}
