/*
 * Stateless supplier that returns the DestroyTokenState singleton on every call.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public final class DestroyTokenStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return DestroyTokenState.INSTANCE;
    }
}
