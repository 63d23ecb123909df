/*
 * Reads a ProfileVO from sourceState and an m2.f_2 from visibleState. It passes them, together
 * with a remembered h1.u1_2 built over valueState, to SuperlikeOnboardingKt.SuperlikeSheet. When
 * composer.shouldExecute refuses, it skips the group instead.
 */
package app.superlike2;

import app.vo.ProfileVO;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalPanelContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableState valueState;
    public final androidx.compose.runtime.MutableState sourceState;
    public final androidx.compose.runtime.MutableState visibleState;

    public ConditionalPanelContent(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState state2, androidx.compose.runtime.MutableState state3) {
        this.valueState = state;
        this.sourceState = state2;
        this.visibleState = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Reading both states during composition registers this scope as their reader, so a
            // change to either value recomposes this content.
            ProfileVO state = (ProfileVO) this.sourceState.getValue();
            m2.f_2 state2 = (m2.f_2) this.visibleState.getValue();
            androidx.compose.runtime.MutableState state3 = this.valueState;
            boolean changed = composer.changed(state3);
            Object next = composer.rememberedValue();
            // Reuse the remembered callback unless the state changed
            if (changed || next == androidx.compose.runtime.Composer.a_2.a) {
                // A new h1.u1_2(1, state3) is stored on the first pass, while the slot still holds
                // Composer.a_2.a. It is also stored whenever composer.changed sees a different
                // valueState object.
                next = new h1.u1_2(1, state3);
                composer.updateRememberedValue(next);
            }
            SuperlikeOnboardingKt.SuperlikeSheet(state, state2, (Function0) next, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
