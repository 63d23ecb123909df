/*
 * Zero-argument callback whose behavior depends on kind. Kinds 0 and 1 pass a tq3 target to tq3.w
 * or tq3.na. Any other kind treats the target as an m_2, sets s.h's value to false, clears s.e and
 * returns Unit.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.authorization.m_2;

import yads.tq3;

public final class AuthDeferredAction implements Function0 {

    public final int kind;

    public final Object target;

    public AuthDeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.w((tq3) target);
            case 1:
                return tq3.na((tq3) target);
            default:
                // Every kind other than 0 or 1 lands here, so the target must then be an m_2 or
                // the cast throws ClassCastException.
                m_2 viewModel = (m_2) target;
                viewModel.s.h.setValue(Boolean.FALSE);
                viewModel.s.e = null;
                return Unit.INSTANCE;
        }
    }
}
