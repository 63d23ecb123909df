/*
 * Zero-argument action that does nothing and returns Unit.
 */
package app.settings.colortheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpDefaultAction implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
