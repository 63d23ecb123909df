/*
 * Composes the country flag for the captured profile with both boolean options false, zero as the
 * long value and 30 as the last int, skipping its group when the composer reports no change.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.profile.view.CountryFlagKt;

import app.vo.ProfileVO;

public final class DefaultPanelLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;

    public DefaultPanelLambda(ProfileVO profileVO) {
        this.content = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Flags 0 still run the body, since 0 & 3 is not 2.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            CountryFlagKt.CountryFlag(this.content, false, false, 0L, composer, 0, 30);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
