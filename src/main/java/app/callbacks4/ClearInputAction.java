/*
 * Resets the FAQ search input: calls x(true) on the captured focusManager, then sets the search
 * query on the screen's support view model to an empty string, in that order, and returns Unit.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearInputAction implements Function0 {
    public final l2.r_2 focusManager;
    public final SupportFaqComponents screen;

    public ClearInputAction(l2.r_2 b, SupportFaqComponents screenModel) {
        this.focusManager = b;
        this.screen = screenModel;
    }

    @Override
    public final Object invoke() {
        this.focusManager.x(true);
        this.screen.viewModel.getSupport2().search.setQuery("");
        return Unit.INSTANCE;
    }
}
