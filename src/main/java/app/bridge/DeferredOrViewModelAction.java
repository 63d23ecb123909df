/*
 * Zero-argument callback: kinds 0 and 1 pass a tq3 target to tq3.v3 or tq3.ma, and any other kind
 * resets state on an m_2 target.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.authorization.m_2;

import yads.tq3;

public final class DeferredOrViewModelAction implements Function0 {
    public final Object target;
    public final int kind;

    public DeferredOrViewModelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.v3((tq3) target);
            case 1:
                return tq3.ma((tq3) target);
            default:
                m_2 viewModel = (m_2) target;
                // s.d is cleared before c(null) runs, so c already sees the field as null.
                viewModel.s.d = null;
                viewModel.c(null);
                return Unit.INSTANCE;
        }
    }
}
