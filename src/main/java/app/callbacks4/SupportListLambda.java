/*
 * Holds one message, its item list and a defaults value, so MessageContent can be called again
 * later with the same data.
 */
package app.callbacks4;

import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ru.dalmenix.search2.repositories.support.data.TicketMessage;

/**
 * Redraws MessageContent for one message and its items. The int argument is always RecomposeScopeImplKt.updateChangedFlags(1), and
 * the stored defaults is passed through.
 */
public final class SupportListLambda implements kotlin.jvm.functions.Function2 {
    public final SupportChatComponents screen;
    public final TicketMessage message;
    public final List items;
    /**
     * Fixed at construction; unlike the int built inside invoke, it is never recomputed.
     */
    public final int defaults;

    /**
     * The flags argument is dropped; only i2 is kept, as defaults, and it reaches MessageContent
     * unchanged as the last argument.
     */
    public SupportListLambda(SupportChatComponents b, TicketMessage ticketMessage, List list, int flags, int i2) {
        this.screen = b;
        this.message = ticketMessage;
        this.items = list;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composerImpl = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        this.screen.MessageContent(this.message, this.items, composerImpl, a, this.defaults);
        return Unit.INSTANCE;
    }
}
