/*
 * Zero-argument function with two bodies, chosen by variant. Variant 0 reads a z_2 from the
 * captured d2_2 state and returns it, and fails when that state holds null. Any other variant
 * calls the captured Function1 with RestorePasswordEvent.ExitDialogConfirmed and returns Unit. The
 * type of captured must match the variant.
 */
package app.ui2;

import f3.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

public final class StateValueProvider implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                z_2 coordinates = (z_2) ((d2_2) this.captured).getValue();
                if (coordinates == null) {
                    // h0.d_2.d runs first with this message. If it returns, rm.i_2 is thrown, so
                    // null is never returned.
                    h0.d_2.d("Required value was null.");
                    throw new rm.i_2();
                }
                return coordinates;
            default:
                ((Function1) this.captured).invoke(RestorePasswordEvent.ExitDialogConfirmed.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * variant 0 needs a d2_2, and any other variant needs a Function1.
     */
    public StateValueProvider(int i, Object obj) {
        this.variant = i;
        this.captured = obj;
    }
}
