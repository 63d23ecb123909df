/*
 * Passes the fixed text to whichever Function1 the MutableState holds when invoke runs, then
 * returns Unit.
 */
package profile.day.configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class TextCallbackRunnableB implements Function0 {
    public final String text;
    /**
     * The state's value is cast at every invoke; anything other than a Function1 throws
     * ClassCastException, and null throws NullPointerException.
     */
    public final MutableState callbackHolder;

    public TextCallbackRunnableB(String text, MutableState callbackHolder) {
        this.text = text;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final Object invoke() {
        ((Function1) callbackHolder.getValue()).invoke(text);
        return Unit.INSTANCE;
    }
}
