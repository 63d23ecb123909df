package app.bridge;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import d2.s_2;

import yads.tq3;

/**
 * Dispatches by {@code mode}: two forwarding calls, otherwise saves the
 * holder's state into a new bundle and returns it, or null if empty.
 */
public final class DispatchBundleSupplierDt implements Function0 {
    public final int mode;
    public final Object target;

    public DispatchBundleSupplierDt(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Modes 0 and 1 need a tq3 target; any other value needs an s_2.
        switch (mode) {
            case  0: return tq3.c4((tq3) target);
            case  1: return tq3.N0((tq3) target);
            default: {
        l7.d_2 sub = ((s_2) target).d;
        // With no d, nothing is saved and null is returned.
        if (sub != null) {
            Bundle b = g5.d_2.b(new rm.o_2[0]);
            sub.b(b);
            // An empty bundle is reported as null, so callers see null whenever nothing was
            // written.
            if (!b.isEmpty()) return b;
        }
        return null;
    }
        }
    }
}
