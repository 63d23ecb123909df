/*
 * Marks the chat item at the captured index as selected through the screen's support view model;
 * DeselectItemAction passes false for the same index.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectItemAction implements Function0 {
    public final SupportChatComponents screen;
    public final int index;

    public SelectItemAction(SupportChatComponents b, int index) {
        this.screen = b;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.screen.viewModel.getSupport2().chat.setSelected(this.index, true);
        return Unit.INSTANCE;
    }
}
