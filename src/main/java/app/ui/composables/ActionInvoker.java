/*
 * Click callback for one chip: invoking it calls the config's onSelect function with the stored
 * index.
 */
package app.ui.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final ChipsConfig config;
    public final int index;

    public ActionInvoker(ChipsConfig config, int index) {
        this.config = config;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // onSelect is read from the config at click time, not captured at construction.
        this.config.getOnSelect().invoke(this.index);
        return Unit.INSTANCE;
    }
}
