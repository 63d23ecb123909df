/*
 * Packs four different two-argument behaviours into one n_2 implementation, selected by kind, and
 * each behaviour reads its own type from the single payload field. Kind 0 passes a status string
 * to PhotoStatusText, kind 1 applies a drag delta to an offset, kind 2 records a slot object into
 * a tracker, and any other kind conditionally emits a snackbar host. The String constructor fixes
 * kind at 0, so in that case the payload is the status text.
 */
package app.callbacks2;

import en.n_2;

import app.layout.h4_2;
import app.layout.r2_2;

import kotlin.Unit;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.f3_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.u3_2;

import app.text3.h0_2;
import app.text3.s0_2;

public final class MultiActionContentInvoker implements n_2 {
    public final int kind;
    public final Object payload;

    public MultiActionContentInvoker(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public MultiActionContentInvoker(String status, int changed) {
        kind = 0;
        this.payload = status;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        switch (kind) {
            case 0:
                return showStatusText(object1, object2);
            case 1:
                return dragBy(object1, object2);
            case 2:
                return handleSlot(object1, object2);
            default:
                return showSnackbarHost(object1, object2);
        }
    }

    private final Unit showStatusText(Object composer, Object changedObject) {
        String status = (String) this.payload;
        int changed = g3_2.a(1);
        PhotoItemKt.PhotoStatusText(status, (o_2) composer, changed);
        return Unit.INSTANCE;
    }

    private final Unit dragBy(Object scope, Object delta) {
        a2_2 offset = (a2_2) this.payload;
        b3.f0_2 dragScope = (b3.f0_2) scope;
        float floatValue = (Float) delta;
        // The offset never goes above zero.
        float min = Math.min(offset.e() + floatValue, 0.0F);
        dragScope.a();
        // With an offset of -30 and a delta of 50, the sum 20 is clamped and 0 is stored; a delta
        // of -10 would store -40.
        offset.r(min);
        return Unit.INSTANCE;
    }

    private final Unit handleSlot(Object index, Object slot) {
        z1.p_2 tracker = (z1.p_2) this.payload;
        // A slot can match more than one of the three instanceof checks, and every matching branch
        // runs in this order.
        if (slot instanceof k_2) {
            k_2 callback = (k_2) slot;
            h0_2<k_2> interactions = tracker.h;
            // The interaction holder is created on the first k_2 slot and stored back on the
            // tracker, so later slots reuse it.
            if (interactions == null) {
                interactions = s0_2.a();
                tracker.h = interactions;
            }
            interactions.j(callback);
            tracker.f.b(callback);
        }
        if (slot instanceof u3_2) {
            tracker.e((u3_2) slot);
        }
        if (slot instanceof f3_2) {
            ((f3_2) slot).d();
        }
        return Unit.INSTANCE;
    }

    private final Unit showSnackbarHost(Object composerObject, Object changedObject) {
        x2_2 host = (x2_2) this.payload;
        o_2 composer = (o_2) composerObject;
        int changedRaw = (Integer) changedObject;
        // composer.w receives bit 0 and a test of the low two bits. For changedRaw 2, (2 & 3) == 2
        // makes the second argument false. When w returns false, composer.P() runs instead of
        // emitting the host.
        if (composer.w(changedRaw & 1, (changedRaw & 3) != 2)) {
            g2.h_2 modifier = h4_2.b(g2.h_2.a_2.b);
            // The same 16 is used for both padding arguments of r2_2.g.
            float padding = 16;
            SnackbarHostKt.SnackbarHost(host, r2_2.g(modifier, padding, padding), composer, 0, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
