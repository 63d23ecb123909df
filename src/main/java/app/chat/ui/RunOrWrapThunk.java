/*
 * No-argument callback chosen by kind. Kind 0 calls the stored Function0 and returns Unit; any
 * other kind passes the function to uw5.a and returns that call's result.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.uw5;

public final class RunOrWrapThunk implements Function0 {
    public final int kind;
    public final Function0 function;

    public RunOrWrapThunk(int i, Function0 function0) {
        this.kind = i;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.function.invoke();
                return Unit.INSTANCE;
            default:
                return uw5.a(this.function);
        }
    }
}
