/*
 * Yields !value on every call; value is final, so the result never changes.
 */
package app.ui.textfield;

import kotlin.jvm.functions.Function0;

public final class NotLambda implements Function0 {
    public final boolean value;

    public NotLambda(boolean value) {
        this.value = value;
    }

    @Override
    public Object invoke() {
        return !value;
    }
}
