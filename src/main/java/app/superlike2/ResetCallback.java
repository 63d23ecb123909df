/*
 * Each invoke writes FALSE to flagState and null to valueState. Repeating the call leaves both
 * states the same, so extra calls are harmless.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetCallback implements Function0 {
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState valueState;

    public ResetCallback(androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState valueState) {
        this.flagState = flagState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        this.flagState.setValue(Boolean.FALSE);
        this.valueState.setValue(null);
        return Unit.INSTANCE;
    }
}
