/*
 * Supplier that returns the shared EmptyValue.INSTANCE on every call instead of creating a value.
 */
package app.text.ui;

import kotlin.jvm.functions.Function0;

public final class EmptyProvider implements Function0 {
    @Override
    public final Object invoke() {
        return EmptyValue.INSTANCE;
    }
}
