package app.superlike2;

import app.vo.ProfileVO;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalPanelContent implements en.n_2 {
    public final p1.d2_2 valueState;
    public final p1.d2_2 sourceState;
    public final p1.d2_2 visibleState;

    public ConditionalPanelContent(p1.d2_2 state, p1.d2_2 state2, p1.d2_2 state3) {
        this.valueState = state;
        this.sourceState = state2;
        this.visibleState = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // Bit 0 and a test of the low two bits pick the branch: 3 passes (1, true), 2 passes (0,
        // false).
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            ProfileVO state = (ProfileVO) this.sourceState.getValue();
            m2.f_2 state2 = (m2.f_2) this.visibleState.getValue();
            p1.d2_2 state3 = this.valueState;
            // X is given valueState, the same state the new h1.u1_2 captures, so only that state's
            // result decides whether the stored callback is rebuilt.
            boolean changed = composer.X(state3);
            Object next = composer.G();
            // Reuse the remembered callback unless the state changed
            if (changed || next == p1.o_2.a_2.a) {
                next = new h1.u1_2(1, state3);
                composer.x(next);
            }
            SuperlikeOnboardingKt.SuperlikeSheet(state, state2, (Function0) next, composer, 0);
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
