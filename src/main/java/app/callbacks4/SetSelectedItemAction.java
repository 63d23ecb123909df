/*
 * Makes the captured item the selected entry of the FAQ search by writing it into the search's
 * selected value on the screen's support view model; no other state is touched.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tickets.PhotoData2;

public final class SetSelectedItemAction implements Function0 {
    public final SupportFaqComponents screen;
    public final PhotoData2 item;

    public SetSelectedItemAction(SupportFaqComponents b, PhotoData2 photoData2) {
        this.screen = b;
        this.item = photoData2;
    }

    @Override
    public final Object invoke() {
        this.screen.viewModel.getSupport2().search.selected.setValue(this.item);
        return Unit.INSTANCE;
    }
}
