/*
 * No-argument callback with the same behavior as FlagActionThunk: it passes the fixed text and
 * boxed flag to the stored Function2, drops that result and returns Unit.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFlagThunk implements Function0 {
    public final kotlin.jvm.functions.Function2 action;
    public final String text;
    public final boolean flag;

    public TextFlagThunk(kotlin.jvm.functions.Function2 action, String text, boolean flag) {
        this.action = action;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.text, Boolean.valueOf(this.flag));
        return Unit.INSTANCE;
    }
}
