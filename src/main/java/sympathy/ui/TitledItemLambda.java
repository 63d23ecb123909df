package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class TitledItemLambda implements en.n_2 {
    public final g2.h_2 modifier;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final long timeout;
    public final Function0 onClick;
    public final int flags;
    public final int flags2;

    public TitledItemLambda(g2.h_2 modifier, String title, String subtitle, String caption, long timeout, Function0 onClick, int flags, int flags2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.timeout = timeout;
        this.onClick = onClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        ConnectionErrorContent.ShowConnectionErrorContent(this.modifier, this.title, this.subtitle, this.caption, this.timeout, this.onClick, composer, g3_2.a(this.flags | 1), this.flags2);
        return Unit.a;
    }
}
