/*
 * Callback that does nothing and returns Unit.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
