/*
 * Function that wraps an incoming Integer and the onValue callback into a ValueCallback and passes
 * it to onClick, so onClick decides when onValue receives that number.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickForwarder implements Function1 {
    public final Function1 onClick;
    public final Function1 onValue;

    public ClickForwarder(Function1 onClick, Function1 onValue) {
        this.onClick = onClick;
        this.onValue = onValue;
    }

    @Override
    public final Object invoke(Object t) {
        int value = ((Integer) t).intValue();
        ValueCallback callback = new ValueCallback(value, onValue);
        onClick.invoke(callback);
        return Unit.INSTANCE;
    }
}
