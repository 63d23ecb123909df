/*
 * One-argument callback chosen by kind: kind 0 unboxes the argument as a Long and returns Unit,
 * while any other kind returns h32.c of the argument.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.h32;

public final class ErrorReportCallback implements Function1 {
    public final int kind;

    public ErrorReportCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind != 0) {
            return h32.c(obj);
        }
        ((Long) obj).longValue();
        return Unit.INSTANCE;
    }
}
