/*
 * Ignores its argument and calls sheet.x(false). Only after that does it call a on onDismissed,
 * and it skips that second step when onDismissed is null.
 */
package app.registration.compose;

import i3.y3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissCallback implements Function1 {
    public final y3_2 onDismissed;
    public final l2.r_2 sheet;

    public DismissCallback(y3_2 onDismissed, l2.r_2 sheet) {
        this.sheet = sheet;
        this.onDismissed = onDismissed;
    }

    @Override
    public final Object invoke(Object result) {
        this.sheet.x(false);
        y3_2 onDismissed = this.onDismissed;
        if (onDismissed != null) {
            onDismissed.a();
        }
        return Unit.INSTANCE;
    }
}
