/*
 * Adapts LimitDialog.drawDialog to a Compose lambda, capturing the dialog, a ProfileDialog and an
 * isMale flag at construction.
 */
package app.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentStep implements Function2 {
    public final DialogVariant.ProfileDialog content;
    public final boolean isMale;
    public final LimitDialog dialog;

    /**
     * changed is not stored, so the flags drawDialog gets come only from invoke.
     */
    public ContentStep(LimitDialog dialog, DialogVariant.ProfileDialog content, boolean isMale, int changed) {
        this.dialog = dialog;
        this.content = content;
        this.isMale = isMale;
    }

    /**
     * Forwards the stored profile and isMale flag to LimitDialog.drawDialog with updateChangedFlags(1). The
     * incoming integer is ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        this.dialog.drawDialog(this.content, this.isMale, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
