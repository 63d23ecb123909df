/*
 * Runs onClose and then sets state to RecordingState.Hidden, so Hidden is written only after the
 * close callback returns. If onClose throws, state is left unchanged.
 */
package app.chat.ui;

import ru.dalmenix.search2.core_ui.components.chat.RecordingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAndSetHidden implements Function0 {
    public final Function0 onClose;
    public final androidx.compose.runtime.MutableState state;

    public InvokeAndSetHidden(Function0 onClose, androidx.compose.runtime.MutableState state) {
        this.onClose = onClose;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        onClose.invoke();
        state.setValue(RecordingState.Hidden);
        return Unit.INSTANCE;
    }
}
