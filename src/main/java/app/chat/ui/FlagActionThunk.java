package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * When invoked, passes the stored text and flag, boxed, to the two-argument action, then returns
 * Unit.
 */
public final class FlagActionThunk implements Function0 {
    public final kotlin.jvm.functions.Function2 action;
    public final String text;
    public final boolean flag;

    public FlagActionThunk(kotlin.jvm.functions.Function2 function2, String str, boolean z) {
        this.action = function2;
        this.text = str;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        boolean z = this.flag;
        this.action.invoke(this.text, Boolean.valueOf(z));
        return Unit.INSTANCE;
    }
}
