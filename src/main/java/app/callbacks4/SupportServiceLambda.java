/*
 * Two-mode composable lambda whose kind comes from the constructor used: kind 0 redraws Content of
 * a FAQ screen, and kind 1 draws a PromoBanner for a captured profile when the change flags allow
 * it.
 */
package app.callbacks4;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.vo.ProfileVO;
import app.ui.content2.PromoBannerKt;
import ru.dalmenix.search2.activities.services.ServiceProfileUpMainActivity2;

public final class SupportServiceLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    /**
     * The int argument is not stored; this constructor always selects kind 0.
     */
    public SupportServiceLambda(SupportFaqComponents supportFaqComponents, int i) {
        this.kind = 0;
        this.target = supportFaqComponents;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composerImpl;
        int intValue;
        switch (this.kind) {
            case 0:
                SupportFaqComponents supportFaqComponents = (SupportFaqComponents) this.target;
                composerImpl = (p1.o_2) obj;
                ((Integer) obj2).getClass();
                // obj2 is only unboxed. Content always receives RecomposeScopeImplKt.updateChangedFlags(1).
                supportFaqComponents.Content(RecomposeScopeImplKt.updateChangedFlags(1), composerImpl);
                return Unit.INSTANCE;
            default:
                ProfileVO profileVO = (ProfileVO) this.target;
                composerImpl = (p1.o_2) obj;
                intValue = (Integer) obj2;
                // the static read is kept for its side effect of loading the activity class
                int requestCode = ServiceProfileUpMainActivity2.requestCode;
                // Flags 2 make the second argument of w false and flags 3 make it true; when w
                // returns false, only P() runs and no banner is drawn.
                if (composerImpl.w(intValue & 1, (intValue & 3) != 2)) {
                    // The banner gets 0 as its int argument, whatever flags arrived.
                    PromoBannerKt.PromoBanner(profileVO, composerImpl, 0);
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Selects kind 1 with the given profile.
     */
    public SupportServiceLambda(ProfileVO profileVO) {
        this.kind = 1;
        this.target = profileVO;
    }
}
