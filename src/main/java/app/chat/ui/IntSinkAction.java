/*
 * A one-argument callback that unboxes its Integer argument, discards it and returns Unit; a null
 * or non-Integer argument throws.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntSinkAction implements Function1 {
    public IntSinkAction() {
    }

    @Override
    public final Object invoke(Object value) {
        ((Integer) value).intValue();
        return Unit.INSTANCE;
    }
}
