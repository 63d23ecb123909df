/*
 * Casts its argument to Long, which throws for any other type, and then returns Unit.
 */
package app.settings.colortheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LongNoOpHandler implements Function1 {

    @Override
    public final Object invoke(Object value) {
        ((Long) value).longValue();
        return Unit.INSTANCE;
    }
}
