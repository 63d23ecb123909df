/*
 * For id 0, sends ChatInputAction.MarkOnboardingShown to the target Function1 and returns Unit.
 * Any other id returns tq3.D5 of the target, which must then be a tq3.
 */
package app.chat;

import app.uistate.ChatInputAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.tq3;

public final class ThunkAction implements Function0 {
    public final int id;
    public final Object target;

    public ThunkAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.id != 0) {
            return tq3.D5((tq3) this.target);
        }
        ((Function1) this.target).invoke(ChatInputAction.MarkOnboardingShown.INSTANCE);
        return Unit.INSTANCE;
    }
}
