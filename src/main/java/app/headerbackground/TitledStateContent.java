package app.headerbackground;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class TitledStateContent implements n_2 {
    public final String f$0;
    public final g2.h_2 f$1;
    public final Function0 f$2;

    /**
     * The trailing int is dropped. StatusBubbleText always gets flags g3_2.a(1), and the
     * composer's int is ignored.
     */
    public TitledStateContent(String str, g2.h_2 modifier, Function0 function0, int i) {
        this.f$0 = str;
        this.f$1 = modifier;
        this.f$2 = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        String str = this.f$0;
        StatusBubbleKt.StatusBubbleText(str, this.f$1, this.f$2, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
