/*
 * No-argument callback whose behavior is chosen by kind. Kind 0 passes scope, cast to FileAttach,
 * to owner as a Function1 and returns Unit; any other kind treats owner as i1.j2_2 and scope as
 * zp.f0_2 and returns Boolean.TRUE.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.vo.FileAttach;

public final class ClosedStateThunk implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object scope;

    public ClosedStateThunk(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.scope = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.owner).invoke((FileAttach) this.scope);
                return Unit.INSTANCE;
            default:
                i1.j2_2 sheetController = (i1.j2_2) this.owner;
                zp.f0_2 coroutineScope = (zp.f0_2) this.scope;
                // The zp.g_2.b launch happens only when sheetController.a.d accepts
                // i1.k2_2.Closed; TRUE is returned either way.
                if (sheetController.a.d.invoke(i1.k2_2.Closed).booleanValue()) {
                    zp.g_2.b(coroutineScope, null, null, new i1.d2_2(sheetController, null), 3);
                }
                return Boolean.TRUE;
        }
    }
}
