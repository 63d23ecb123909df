package app.callbacks4;

import kotlin.Unit;
import org.joda.time.DateTime;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Redraws DateLabel for the captured date. The incoming int is only unboxed, and DateLabel always
 * gets RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class DateRowLambda2 implements kotlin.jvm.functions.Function2 {
    public final SupportChatComponents screen;
    public final DateTime date;

    public DateRowLambda2(SupportChatComponents supportChatComponents, DateTime dateTime, int i) {
        this.screen = supportChatComponents;
        this.date = dateTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
        this.screen.DateLabel(this.date, composer, a2);
        return Unit.INSTANCE;
    }
}
