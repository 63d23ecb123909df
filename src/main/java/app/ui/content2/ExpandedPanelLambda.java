package app.ui.content2;

import kotlin.Unit;

import app.profile.view.ProfileInfoKt;

import app.vo.ProfileVO;

/**
 * Shows ProfileInfo with the second and third booleans true. PanelLambda passes both as false,
 * with other flag masks.
 */
public final class ExpandedPanelLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;

    public ExpandedPanelLambda(ProfileVO profileVO) {
        this.content = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            ProfileInfoKt.ProfileInfo(this.content, true, true, false, false, false, false, null, composer, 3504, 496);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
