/*
 * Opens the support chat for the captured item by passing its id to the chat of the screen's
 * support view model, the same call kind 0 of SupportDeferredAction makes.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tickets.PhotoData2;

public final class OpenItemAction implements Function0 {
    public final SupportFaqComponents screen;
    public final PhotoData2 item;

    public OpenItemAction(SupportFaqComponents b, PhotoData2 photoData2) {
        this.screen = b;
        this.item = photoData2;
    }

    @Override
    public final Object invoke() {
        this.screen.viewModel.getSupport2().chat.open(this.item.id);
        return Unit.INSTANCE;
    }
}
