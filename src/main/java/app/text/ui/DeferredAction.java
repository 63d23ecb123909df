/*
 * No-argument callback chosen by kind: 0 reports whether the LogoutListener's packed offset
 * differs from the unspecified value, and any other kind runs the stored Function0 and returns
 * Unit.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // true when the packed offset is specified
                return (((LogoutListener) this.target).packedOffset() & 0x7fffffff7fffffffL) != 9205357640488583168L;
            default:
                {
                    Function0 callback = (Function0) this.target;
                    // A null target is allowed here and makes the call do nothing.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
