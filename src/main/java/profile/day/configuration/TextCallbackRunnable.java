/*
 * On each invoke, reads the current callback out of a MutableState and calls it with the stored
 * text.
 */
package profile.day.configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class TextCallbackRunnable implements Function0 {
    public final String text;
    /**
     * Read at invoke time, not at construction, so a callback put into the state later is the one
     * called; its value must be a non-null Function1.
     */
    public final MutableState callbackHolder;

    public TextCallbackRunnable(String text, MutableState callbackHolder) {
        this.text = text;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final Object invoke() {
        ((Function1) callbackHolder.getValue()).invoke(text);
        return Unit.INSTANCE;
    }
}
