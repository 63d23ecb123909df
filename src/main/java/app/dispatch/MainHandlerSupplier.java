/*
 * Supplier whose result depends on the variant chosen at construction: variant 0 yields a new
 * Handler bound to the main thread's Looper, and any other variant returns whatever l74.c() gives.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import yads.l74;

public final class MainHandlerSupplier implements Function0 {
    public final int variant;

    public MainHandlerSupplier(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Each call creates a new Handler, so callers that want one shared handler must
                // keep the result.
                return new Handler(Looper.getMainLooper());
            default:
                return l74.c();
        }
    }
}
