/*
 * A one-argument function with behaviour chosen by caseId. Id 0 runs the a action of a j2_2.a_2
 * value when that action is not null. Id 1 unboxes a Boolean and returns Unit. Any other id wraps
 * the Float value in a new y.p_2.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.j2_2;

public final class SwitchingCallback implements Function1 {
    public final int caseId;

    public SwitchingCallback(int caseId) {
        this.caseId = caseId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.caseId) {
            case 0:
                i3.i3_2 action = ((j2_2.a_2) value).a;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                ((Boolean) value).booleanValue();
                return Unit.INSTANCE;
            default:
                return new y.p_2(((Float) value).floatValue());
        }
    }
}
