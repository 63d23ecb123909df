/*
 * One-argument function with three behaviours chosen by kind. Kind 0 maps a Float through the
 * function currently held in a state, kind 1 passes a Boolean to the function held in a state, and
 * any other kind hands an int array with the owner to qm5.b.
 */
package app.scroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.r4_2;
import u7.w_2;
import yads.qm5;

public final class ValueMappingFunction implements Function1 {
    public final int kind;
    public final Object source;

    public ValueMappingFunction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                r4_2 holder = (d2_2) this.source;
                Float value = (Float) obj;
                // getClass() throws NullPointerException on a null value before the held function
                // runs.
                value.getClass();
                // The function is read from the state on every call, so replacing it takes effect
                // with the next value.
                result = ((Number) ((Function1) holder.getValue()).invoke(value)).floatValue();
                break;
            
            case 1:
                r4_2 callback = (d2_2) this.source;
                Boolean flag = (Boolean) obj;
                flag.getClass();
                ((Function1) callback.getValue()).invoke(flag);
                // The held callback's result is dropped and Unit is returned instead.
                result = Unit.INSTANCE;
                break;
            
            default:
                w_2 owner = (w_2) this.source;
                int[] array = (int[]) obj;
                result = qm5.b(owner, array);
                break;
        }
        return result;
    }
}
