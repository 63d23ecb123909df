/*
 * Chooses among three no-argument actions by kind and treats the untyped target differently for
 * each. Kind 0 casts the target to v2_2 and dismisses it, kind 1 sets a visibility state to false
 * through SympathyListComponents.setVisibleState, and any other kind passes the target to tq3.N
 * and returns its result.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.bottomsheet.v2_2;

import androidx.compose.runtime.d2_2;

import sympathy.ui.SympathyListComponents;

import yads.tq3;

public final class DismissCallbackInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public DismissCallbackInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return dismissController();
            case 1:
                return hideVisibleState();
            default:
                return tq3.N((tq3) this.target);
        }
    }

    private final Unit dismissController() {
        v2_2 controller = (v2_2) this.target;
        // Both branches end in dismiss. When a().c() is false, c() is called first, and that extra
        // call is the only difference.
        if (controller.a().c()) {
            controller.dismiss();
        } else {
            controller.c();
            controller.dismiss();
        }
        return Unit.INSTANCE;
    }

    private final Unit hideVisibleState() {
        SympathyListComponents.setVisibleState((d2_2) this.target, false);
        return Unit.INSTANCE;
    }
}
