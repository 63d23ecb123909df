package app.superlike2;

import kotlin.Unit;

import en.n_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.vo.ProfileVO;

/**
 * Holds the arguments of SuperlikeOnboardingKt.SuperlikeOnboardingScreen so it can be replayed
 * with the o_2 passed to invoke.
 */
public final class ThemeContentAction implements n_2 {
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
        o_2 p02 = (o_2) p0;
        ((Integer) p1).intValue();
        // The changed value is always the fixed g3_2.a(1), whatever ints the constructor received.
        int j0 = g3_2.a(1);
        SuperlikeOnboardingKt.SuperlikeOnboardingScreen(
                this.profile,
                this.isOwnProfile,
                this.metrics,
                this.position,
                p02,
                j0);
        return Unit.a;
    }
}
