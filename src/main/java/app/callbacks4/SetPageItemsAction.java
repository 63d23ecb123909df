/*
 * Publishes the image pager state when a page index arrives: the index is paired with the captured
 * list in a new ImageState that replaces the current imageState value.
 */
package app.callbacks4;

import app.screens.SupportViewModel2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetPageItemsAction implements Function1 {
    public final SupportChatComponents screen;
    public final List items;

    public SetPageItemsAction(SupportChatComponents b, List list) {
        this.screen = b;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        SupportViewModel2 support2 = this.screen.viewModel.getSupport2();
        // For example, index 2 with a five-item list stores ImageState(list, 2); the index is not
        // checked against the list size here.
        SupportViewModel2.ImageState imageState = new SupportViewModel2.ImageState(this.items, intValue);
        support2.imageState.setValue(imageState);
        return Unit.INSTANCE;
    }
}
