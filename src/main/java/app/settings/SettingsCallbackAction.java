/*
 * Function0 wrapper that invokes the stored callback and returns Unit. Case 0 and every other kind
 * value take the same action, so kind has no effect on the result.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsCallbackAction implements Function0 {
    public final int kind;
    public final Function0 callback;

    public SettingsCallbackAction(final int kind, final Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                // The callback runs exactly once per invoke, and its own return value is
                // discarded.
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
