/*
 * Composes ProfileInfo for the captured profile with all six boolean options false and null for
 * the last, passing 24576 and 494 as flag ints, and skips its group when allowed.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.profile.view.ProfileInfoKt;

import app.vo.ProfileVO;

public final class PanelLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;

    public PanelLambda(ProfileVO profileVO) {
        this.content = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Differs from ExpandedPanelLambda in its first two booleans, which are false here.
            ProfileInfoKt.ProfileInfo(this.content, false, false, false, false, false, false, null, composer, 24576, 494);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
