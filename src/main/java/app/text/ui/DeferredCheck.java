/*
 * No-argument callback chosen by kind: 0 reports whether the LogoutListener's packed offset is
 * specified, and any other kind sends RestorePasswordActions.Proceed to the stored Function1.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCheck implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredCheck(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // true when the packed offset is specified
                return (((LogoutListener) target).packedOffset() & 0x7fffffff7fffffffL) != 9205357640488583168L;
            default:
                {
                    ((Function1) target).invoke(ru.dalmenix.search2.activities.restorepassword2.RestorePasswordActions.Proceed.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
