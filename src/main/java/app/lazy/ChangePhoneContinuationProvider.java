/*
 * Stateless supplier that returns the ChangePhoneContinuation singleton on every call.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public final class ChangePhoneContinuationProvider implements Function0 {
    @Override
    public final Object invoke() {
        return ChangePhoneContinuation.INSTANCE;
    }
}
