/*
 * Forwards three callbacks and a g2.h_2 value to TermsFooter.renderTerms on each invoke, always
 * using g3_2.a(1) as the flags argument.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ToolbarRenderer implements en.n_2 {
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onClose;
    public final g2.h_2 state;

    /**
     * onBack, onNext and onClose share one type, so they reach renderTerms in the right roles only
     * if this order is kept.
     */
    public ToolbarRenderer(Function0 onBack, Function0 onNext, Function0 onClose, g2.h_2 state, int changed) {
        this.onBack = onBack;
        this.onNext = onNext;
        this.onClose = onClose;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int UpdateChangedFlags;
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).getClass();
        // The cast just above throws for a null or non-Integer argument; the flags never depend on
        // that value.
        UpdateChangedFlags = g3_2.a(1);
        TermsFooter.renderTerms(this.onBack, this.onNext, this.onClose, this.state, composer, UpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
