package app.superlike2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.vo.ProfileVO;

/**
 * Holds the arguments of SuperlikeOnboardingKt.SuperlikeOnboardingScreen so it can be replayed
 * with the Composer passed to invoke.
 */
public final class ThemeContentAction implements Function2 {
    public final ProfileVO profile;
    public final boolean isOwnProfile;
    public final OnboardingMetrics metrics;
    public final int position;

    public ThemeContentAction(ProfileVO profileVO, boolean z, OnboardingMetrics onboardingMetrics, int i, int i2) {
        this.profile = profileVO;
        this.isOwnProfile = z;
        this.metrics = onboardingMetrics;
        this.position = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        // The changed value is always the fixed RecomposeScopeImplKt.updateChangedFlags(1), whatever ints the constructor received.
        int j0 = RecomposeScopeImplKt.updateChangedFlags(1);
        SuperlikeOnboardingKt.SuperlikeOnboardingScreen(
                this.profile,
                this.isOwnProfile,
                this.metrics,
                this.position,
                p02,
                j0);
        return Unit.INSTANCE;
    }
}
