/*
 * Implements jv_2 by turning a Bundle into a kv_2 through sw5.b.
 */
package app.bridge;

import android.os.Bundle;

import yads.jv_2;
import yads.kv_2;
import yads.sw5;

public final class BundleConverter implements jv_2 {

    @Override
    public final kv_2 a(Bundle bundle) {

        return sw5.b(bundle);

    }

}
