/*
 * Draws MessageContent for the captured message and its items inside a content slot, passing 0 for
 * both trailing ints.
 */
package app.callbacks4;

import java.util.List;
import kotlin.Unit;
import ru.dalmenix.search2.repositories.support.data.TicketMessage;

public final class SupportItemsLambda implements kotlin.jvm.functions.Function2 {
    public final SupportChatComponents screen;
    public final TicketMessage message;
    public final List items;

    public SupportItemsLambda(SupportChatComponents b, TicketMessage ticketMessage, List list) {
        this.screen = b;
        this.message = ticketMessage;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // The flags decide whether to draw: flags 2 make the second argument of w false and flags
        // 3 make it true; when w returns false, only P() runs.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            this.screen.MessageContent(this.message, this.items, composer, 0, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
