/*
 * Runs callback only while enabled is false; when enabled is true, an invocation does nothing and
 * still returns Unit.
 */
package app.friends2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallAction implements Function0
{public final boolean enabled;
    public final Function0 callback;

    public ConditionalCallAction(final boolean enabled, final Function0 callback) {
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        if (!this.enabled) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
