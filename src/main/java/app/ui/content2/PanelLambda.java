package app.ui.content2;

import kotlin.Unit;

import app.profile.view.ProfileInfoKt;

import app.vo.ProfileVO;

/**
 * Calls ProfileInfo with all six booleans false and a null last argument. It is skipped when w
 * returns false.
 */
public final class PanelLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;

    public PanelLambda(ProfileVO profileVO) {
        this.content = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            ProfileInfoKt.ProfileInfo(this.content, false, false, false, false, false, false, null, composer, 24576, 494);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
