/*
 * Runs one of four actions chosen by kind on a single untyped target. It returns Unit except for
 * kind 2, which returns the value of the target's t field. Each kind casts target to its own type,
 * so a mismatched pair fails with ClassCastException.
 */
package app.photos.ui;

import app.vip.AbstractVipViewModel;
import app.vip.VipBenefitsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 1:
                h3.k_2.d((d1.f5_2) target);
                return Unit.INSTANCE;
            case 2:
                return ((s8.h_2) target).t.getValue();
            default:
                VipBenefitsFragment fragment = (VipBenefitsFragment) target;
                ((MutableState) ((AbstractVipViewModel) fragment.viewModelDelegate.getValue()).flagState.getValue()).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
