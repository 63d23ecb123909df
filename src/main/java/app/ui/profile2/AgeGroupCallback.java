/*
 * Reads the AgeGroup held in a MutableState and hands it to a callback. Because the read happens
 * inside invoke, the callback gets the value current at that moment rather than the one at
 * construction.
 */
package app.ui.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.data.enums.AgeGroup;

public final class AgeGroupCallback implements Function0 {
    public final Function1 callback;
    public final MutableState state;

    public AgeGroupCallback(Function1 callback, MutableState state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A null state value passes the cast and reaches the callback as null.
        AgeGroup value = (AgeGroup) this.state.getValue();
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
