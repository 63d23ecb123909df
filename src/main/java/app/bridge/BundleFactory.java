/*
 * Implements jv_2 by handing the Bundle to a6_2.a and returning its kv_2 result unchanged.
 */
package app.bridge;

import android.os.Bundle;

import yads.a6_2;
import yads.jv_2;
import yads.kv_2;

public final class BundleFactory implements jv_2 {

    @Override
    public kv_2 a(Bundle bundle) {
        return a6_2.a(bundle);
    }
}
