/*
 * Implements jv_2 by passing the given Bundle to z35.a and returning its kv_2 result.
 */
package app.bridge;

import android.os.Bundle;

import yads.z35;

public final class BundleParser implements yads.jv_2 {
    public final yads.kv_2 a(Bundle bundle) {
        return z35.a(bundle);
    }
}
