package app.superlike2;

import kotlin.Unit;

import en.n_2;

import g2.h_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

/**
 * Holds the arguments of SuperlikeOnboardingKt.OnboardingContent so the call can be replayed with
 * the o_2 passed to invoke.
 */
public final class TitleContentAction implements n_2 {
    public final String title;
    public final String subtitle;
    public final boolean highlighted;
    public final OnboardingMetrics metrics;
    public final h_2 modifier;
    public final i_2 content;
    public final int changed;

    public TitleContentAction(String str, String str2, boolean z, OnboardingMetrics onboardingMetrics,
                       h_2 modifier2, i_2 composableLambda, int i) {
        this.title = str;
        this.subtitle = str2;
        this.highlighted = z;
        this.metrics = onboardingMetrics;
        this.modifier = modifier2;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        o_2 p02 = (o_2) p0;
        ((Integer) p1).intValue();
        // Bit 0 of changed is always set before g3_2.a, e.g. 4 becomes 5.
        int j0 = g3_2.a(this.changed | 1);
        SuperlikeOnboardingKt.OnboardingContent(
                this.title,
                this.subtitle,
                this.highlighted,
                this.metrics,
                this.modifier,
                this.content,
                p02,
                j0);
        return Unit.a;
    }
}
