/*
 * Zero-argument callback: kind 0 returns Unit.INSTANCE, and any other kind returns the result of
 * cj.c_2.i(Boolean.FALSE).
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanResultAction implements Function0 {
    public final int kind;

    public BooleanResultAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return cj.c_2.i(Boolean.FALSE);
            }
        }
    }
}
