/*
 * Returns the shared CardState.Initial instance instead of creating a new state.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class DefaultSingletonProvider implements Function0 {
    @Override
    public final Object invoke() {
        return CardState.Initial.INSTANCE;
    }
}
