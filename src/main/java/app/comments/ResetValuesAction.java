/*
 * Clears two states together: resetState becomes null and offsetState becomes 0, stored as a boxed
 * Long.
 */
package app.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetValuesAction implements Function0 {
    public final MutableState resetState;
    public final MutableState offsetState;

    public ResetValuesAction(MutableState resetState, MutableState offsetState) {
        this.resetState = resetState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke() {
        this.resetState.setValue(null);
        this.offsetState.setValue(0L);
        return Unit.INSTANCE;
    }
}
