/*
 * Reads a Bundle into a kv_2 by passing it to x20.a.
 */
package app.bridge;

import android.os.Bundle;

import yads.sc1;
import yads.x20;

public final class X20BundleReader implements sc1, yads.jv_2 {
    @Override
    public yads.kv_2 a(Bundle p1) {
        return x20.a(p1);
    }
}
