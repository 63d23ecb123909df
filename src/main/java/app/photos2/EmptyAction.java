/*
 * Does nothing and returns Unit, for any place that needs a Function0 callback.
 */
package app.photos2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
