/*
 * Zero-argument callback whose behaviour $r8$classId chooses, working on one captured object.
 */
package app.headerbackground;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.x1_2;

import androidx.compose.runtime.d2_2;

import state.StateFactory;

import yads.tq3;

public final class NullCheckOrTitleAction implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public NullCheckOrTitleAction(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Id 0 wraps, in a StateFactory state, whether the captured x1_2 is null; the cast
                // succeeds even on null.
                return StateFactory.create(((x1_2) this.f$0) == null);
            case 1:
                return tq3.Q6((tq3) this.f$0);
            // Any id other than 0 and 1 writes Boolean.FALSE into the captured d2_2 and returns
            // Unit.
            default:
                ((d2_2) this.f$0).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
