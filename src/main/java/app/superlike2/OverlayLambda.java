package app.superlike2;

import kotlin.Unit;
import androidx.compose.runtime.g3_2;

public final class OverlayLambda implements en.n_2 {
    public final OnboardingMetrics model;
    public final g2.h_2 modifier;

    public OverlayLambda(OnboardingMetrics model, g2.h_2 modifier, int i) {
        this.model = model;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // SuperlikeBadge always receives flags built from the constant 1, whatever int the
        // constructor was given, plus the captured model and modifier.
        int updateChangedFlags = g3_2.a(1);
        SuperlikeOnboardingKt.SuperlikeBadge(this.model, this.modifier, composer, updateChangedFlags);
        return Unit.a;
    }
}
