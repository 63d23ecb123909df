/*
 * Zero-argument callback that picks its action by kind. Kind 0 flips a p1.d2_2 holder in arg
 * between null and a fixed image URL, kind 1 sends ScreenAction.Click to arg as a Function1, and
 * other kinds return tq3.w1 for arg as a tq3.
 */
package app.ui.actions;

import app.dramevia.ScreenAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.tq3;

public final class PhotoResetAction implements Function0 {
    public final int kind;
    public final Object arg;

    public PhotoResetAction(int kind, Object arg) { this.kind = kind; this.arg = arg; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                p1.d2_2 photoUrl = (p1.d2_2) arg;

                String value = (String) photoUrl.getValue();
                // Toggles between no photo and the placeholder image
                String newValue = value == null || wp.p_2.I(value) ? "https://play-lh.googleusercontent.com/Mvy-htZSnjKcJrCVwwHn4MfyHPl6oIoj0RLxq9Kh1pRQJ4IpHFJWvv-4MpZ_ht7fS1Q" : null;
                photoUrl.setValue(newValue);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Function1) this.arg).invoke(ScreenAction.Click.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                return tq3.w1((tq3) this.arg);
            }
        }
    }
}
