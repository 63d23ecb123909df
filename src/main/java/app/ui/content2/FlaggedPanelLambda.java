/*
 * Composes the country flag for the captured profile, forwarding expanded as the first option and
 * false as the second, and skips its group when the composer allows.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.profile.view.CountryFlagKt;

import app.vo.ProfileVO;

public final class FlaggedPanelLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;
    public final boolean expanded;

    public FlaggedPanelLambda(ProfileVO profileVO, boolean z) {
        this.content = profileVO;
        this.expanded = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Unlike DefaultPanelLambda, the first option follows expanded, and the last int is 24
            // rather than 30.
            CountryFlagKt.CountryFlag(this.content, this.expanded, false, 0L, composer, 384, 24);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
