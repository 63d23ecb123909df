/*
 * Marks the chat item at the captured index as not selected through the screen's support view
 * model; SelectItemAction passes true for the same call.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeselectItemAction implements Function0 {
    public final SupportChatComponents screen;
    public final int index;

    public DeselectItemAction(SupportChatComponents b, int index) {
        this.screen = b;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.screen.viewModel.getSupport2().chat.setSelected(this.index, false);
        return Unit.INSTANCE;
    }
}
