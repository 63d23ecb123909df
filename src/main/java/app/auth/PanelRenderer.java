/*
 * Forwards a DialogVariant, an enabled flag and four callbacks to AuthDialogHost.showDialog, using
 * a fixed g3_2.a(1) as the flags argument on every invoke.
 */
package app.auth;

import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class PanelRenderer implements en.n_2 {
    public final DialogVariant scope;
    public final boolean enabled;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onSkip;
    public final Function0 onDone;

    /**
     * The four Function0 callbacks share one type, so they are tied to showDialog's parameters by
     * position alone.
     */
    public PanelRenderer(DialogVariant scope, boolean enabled, Function0 onBack, Function0 onNext, Function0 onSkip, Function0 onDone, int changed) {
        this.scope = scope;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).getClass();
        // The cast just above throws for a null or non-Integer argument; the flags value does not
        // depend on it.
        int updateChangedFlags = g3_2.a(1);
        AuthDialogHost.showDialog(this.scope, this.enabled, this.onBack, this.onNext, this.onSkip, this.onDone, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
