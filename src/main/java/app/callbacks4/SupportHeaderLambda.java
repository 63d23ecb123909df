/*
 * Redraws MessageHeader for one ticket message with its items, the selected id and a date
 * callback, all captured at construction, so every call repeats the same header with the same
 * inputs.
 */
package app.callbacks4;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ru.dalmenix.search2.repositories.support.data.TicketMessage;

public final class SupportHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final SupportChatComponents screen;
    public final TicketMessage message;
    public final List items;
    /**
     * Boxed Long that reaches MessageHeader unchanged, whatever its value.
     */
    public final Long selectedId;
    public final Function1 onDateShow;

    /**
     * The trailing int is not stored, so it has no effect on what MessageHeader receives.
     */
    public SupportHeaderLambda(SupportChatComponents b, TicketMessage ticketMessage, List list, Long l, Function1 onDateShow, int i) {
        this.screen = b;
        this.message = ticketMessage;
        this.items = list;
        this.selectedId = l;
        this.onDateShow = onDateShow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // The int argument is always RecomposeScopeImplKt.updateChangedFlags(3073). selectedId and the date callback are passed on
        // exactly as captured.
        int a2 = RecomposeScopeImplKt.updateChangedFlags(3073);
        this.screen.MessageHeader(this.message, this.items, this.selectedId, this.onDateShow, composer, a2);
        return Unit.INSTANCE;
    }
}
