/*
 * Composes ProfileInfo for the captured profile with the first two options true and the rest
 * false, passing 3504 and 496 as flag ints, and skips its group when the composer allows.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.profile.view.ProfileInfoKt;

import app.vo.ProfileVO;

public final class ExpandedPanelLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;

    public ExpandedPanelLambda(ProfileVO profileVO) {
        this.content = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Only the first two booleans differ from PanelLambda's call.
            ProfileInfoKt.ProfileInfo(this.content, true, true, false, false, false, false, null, composer, 3504, 496);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
