/*
 * Stores an OnboardingMetrics and a Modifier so that invoke can repeat
 * SuperlikeOnboardingKt.SuperlikeBadge with them and the Composer it receives.
 */
package app.superlike2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class OverlayLambda implements kotlin.jvm.functions.Function2 {
    public final OnboardingMetrics model;
    public final androidx.compose.ui.Modifier modifier;

    public OverlayLambda(OnboardingMetrics model, androidx.compose.ui.Modifier modifier, int i) {
        this.model = model;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Because the constructor's int is dropped, the forwarded mask is built from the constant
        // 1 each time. Neither that int nor the invoke Integer affects it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SuperlikeOnboardingKt.SuperlikeBadge(this.model, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
