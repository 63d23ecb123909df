/*
 * Implements two single-method interfaces: a predicate whose input type depends on kind, and a
 * View callback that forwards to bc_2.a.
 */
package app.bridge;

import android.view.View;

import l5.k2_2;

import yads.gl1;
import yads.l66;
import yads.oa2;

public final class ChatRepository2 implements l5.i0_2, l66 {
    public final int kind;

    public ChatRepository2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean a(Object p1) {
        switch (kind) {
            case 1:
                // Kind 1 expects a Long and unboxes it, so a null input throws
                // NullPointerException.
                return gl1.f(((Long) p1).longValue());
            default:
                // Every other kind expects a Double instead.
                return oa2.a((Double) p1);
        }
    }

    @Override
    public k2_2 b(View p1, k2_2 p2) {
        return yads.bc_2.a(p1, p2);
    }
}
