/*
 * Zero-argument callback chosen by kind. Kind 0 clears a ChatViewModelHolder's pending state and
 * returns TRUE. Kind 1 passes target to l2.d0_2.a. Kind 2 returns tq3.A5 of target. Every other
 * kind builds state from a FenbefenNewMainUiState's isVip flag.
 */
package app.ui.actions2;

import app.state.StateFactory;
import app.dramevia.FenbefenNewMainUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class ScreenActions implements Function0 {
    public final int kind;
    public final Object target;

    public ScreenActions(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ChatViewModelHolder chatViewModelHolder = (ChatViewModelHolder) obj;
                // Clearing happens before the follow-up calls, the same order as the LogRepository
                // case in MultiActionFunction0.
                chatViewModelHolder.pendingState = null;
                h3.k_2.g(chatViewModelHolder).R();
                h3.k_2.g(chatViewModelHolder).Q();
                h3.s_2.a(chatViewModelHolder);
                return Boolean.TRUE;
            case 1:
                l2.d0_2.a((l2.d0_2) obj);
                return Unit.INSTANCE;
            case 2:
                return tq3.A5((tq3) obj);
            // Any kind other than 0, 1 or 2 expects a FenbefenNewMainUiState as target.
            default:
                return StateFactory.create(((FenbefenNewMainUiState) obj).isVip);
        }
    }
}
