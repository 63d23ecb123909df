package app.callbacks4;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ru.dalmenix.search2.repositories.support.data.TicketMessage;

/**
 * Redraws MessageTypeItem for the captured index and type. The incoming int is only unboxed, and
 * the call always gets RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class SupportItemSelectLambda implements kotlin.jvm.functions.Function2 {
    public final SupportChatComponents screen;
    public final int index;
    public final TicketMessage.MessageType type;

    public SupportItemSelectLambda(SupportChatComponents b, int index, TicketMessage.MessageType item, int flags) {
        this.screen = b;
        this.index = index;
        this.type = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
        this.screen.MessageTypeItem(this.index, this.type, composer, a2);
        return Unit.INSTANCE;
    }
}
