/*
 * Stores a ProfileVO, an m2.f_2 and a dismiss callback so that invoke can repeat
 * SuperlikeOnboardingKt.SuperlikeDismissHandler with them, in that order, and the Composer it is
 * handed.
 */
package app.superlike2;

import app.vo.ProfileVO;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PanelContentLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO state;
    public final m2.f_2 settings;
    public final Function0 onDismiss;

    public PanelContentLambda(ProfileVO state, m2.f_2 settings, Function0 onDismiss, int i) {
        this.state = state;
        this.settings = settings;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The mask is always updateChangedFlags(1), because the constructor's int is not stored
        // and the Integer passed to invoke is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SuperlikeOnboardingKt.SuperlikeDismissHandler(this.state, this.settings, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
