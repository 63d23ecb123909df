/*
 * Zero-argument callback chosen by kind: 0 gives Unit.INSTANCE, 1 gives gg0.b(), and others give
 * SystemClock.elapsedRealtime(), the milliseconds since boot including deep sleep, boxed as a
 * Long.
 */
package app.ui.actions;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.gg0;

public final class ElapsedTimeAction implements Function0 {
    public final int kind;

    public ElapsedTimeAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return gg0.b();
            }
            default: {
                return SystemClock.elapsedRealtime();
            }
        }
    }
}
