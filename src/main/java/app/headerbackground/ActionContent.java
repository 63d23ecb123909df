package app.headerbackground;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ChangedFlags;

public final class ActionContent implements Function2 {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        StatusBubbleKt.StatusBlockHeader(this.f$0, composer, ChangedFlags.update(this.f$1 | 1));
        return Unit.INSTANCE;
    }
}
