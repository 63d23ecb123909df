package app.headerbackground;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ActionContent implements n_2 {
    public final Function0 f$0;
    public final int f$1;

    /**
     * Unlike its neighbours, this keeps its int and passes it with the low bit forced on, so 2
     * becomes 3.
     */
    public ActionContent(int i, Function0 function0) {
        this.f$0 = function0;
        this.f$1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        StatusBubbleKt.StatusBlockHeader(this.f$0, composer, g3_2.a(this.f$1 | 1));
        return Unit.INSTANCE;
    }
}
