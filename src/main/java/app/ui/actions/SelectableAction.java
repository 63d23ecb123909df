/*
 * Zero-argument callback where $r8$classId selects one of six actions over a single captured
 * object, which each case casts to the type it needs. Ids 0 and 1 write a state and return Unit,
 * and the other ids return a computed value.
 */
package app.ui.actions;

import billing2.BillingRefillFragment;

import buttons.ButtonsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.h4_2;

import ru.dalmenix.search2.dao.CurrentProfileProvider;

import ru.dalmenix.search2.data.enums.Country;

import yads.tq3;

public final class SelectableAction implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public SelectableAction(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ((ButtonsViewModel) this.f$0).screen.setValue(ButtonsState.HOME);
                return Unit.INSTANCE;
            case 1:
                ((p1.d2_2) this.f$0).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                return ((m0.b2_2) this.f$0).q.e();
            case 3:
                // Pending value if set, otherwise the anchor nearest to the offset in its direction
                n1.o_2 state = (n1.o_2) this.f$0;
                h4_2 mutableValueState = state.l;
                h4_2 mutableValueState2 = state.g;
                Object value = mutableValueState.getValue();
                // With no value in state.l, the float from state.j decides. If it is NaN, the
                // value in state.g is returned unchanged.
                if (value == null) {
                    float f = state.j.e();
                    if (Float.isNaN(f)) {
                        return mutableValueState2.getValue();
                    }
                    Object value2 = mutableValueState2.getValue();
                    n1.i0_2 snapper2 = state.e();
                    float distance = snapper2.f(value2);
                    // If snapper2.f of the state.g value equals f or is NaN, that value is
                    // returned. Otherwise b is called with a direction flag: f of 100 and a result
                    // of 40 gives b(100, true), and 150 gives b(100, false). A null result falls
                    // back to the state.g value.
                    if (distance == f || Float.isNaN(distance)) {
                        return value2;
                    }
                    if (distance >= f) {
                        Object snap = snapper2.b(f, false);
                        return snap == null ? value2 : snap;
                    }
                    Object snap2 = snapper2.b(f, true);
                    return snap2 == null ? value2 : snap2;
                }
                return value;
            case 4:
                return tq3.y6((tq3) this.f$0);
            default:
                BillingRefillFragment billingRefillFragment = (BillingRefillFragment) this.f$0;
                // Fetches the profile provider through the fragment's third delegated property,
                // and returns true only when the current profile's country is Country.Belarus.
                CurrentProfileProvider profileProvider = (CurrentProfileProvider) billingRefillFragment.ownerProfileProvider.getValue(BillingRefillFragment.delegateProperties[2]);
                return profileProvider.getCurrentProfile().profileInfo.country == Country.Belarus;
        }
    }
}
