/*
 * Zero-argument action that does nothing and returns Unit wherever a Function0 is required.
 */
package app.scroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
