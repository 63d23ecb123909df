/*
 * Callback that re-runs SaveInfoBanner on each call. It passes the captured enabled flag, dismiss
 * and save callbacks and default mask, the composer from the call, and updateChangedFlags(1) as
 * flags.
 */
package app.ui.composables;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ToggleLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onDismiss;
    public final Function0 onSaveClick;
    public final int defaultMask;

    /**
     * defaultMask is passed to SaveInfoBanner after the flags, so its bits stay the same on every
     * rerun.
     */
    public ToggleLambda(boolean enabled, Function0 onDismiss, Function0 onSaveClick, int changed, int defaultMask) {
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onSaveClick = onSaveClick;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        EditProfileSaveKt.SaveInfoBanner(this.enabled, this.onDismiss, this.onSaveClick, composer, updateChangedFlags, this.defaultMask);
        return Unit.INSTANCE;
    }
}
