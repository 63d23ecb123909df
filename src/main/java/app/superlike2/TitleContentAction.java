/*
 * Keeps the title, subtitle, highlight flag, metrics, modifier, nested content lambda and a flags
 * word. On each invoke it forwards the first six with the given Composer and the converted flags.
 * Only the Composer changes between calls; the Integer argument does not affect the call.
 */
package app.superlike2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds the arguments of SuperlikeOnboardingKt.OnboardingContent so the call can be replayed with
 * the Composer passed to invoke.
 */
public final class TitleContentAction implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean highlighted;
    public final OnboardingMetrics metrics;
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    public final int changed;

    /**
     * Values are stored as given with no checks, so null strings reach OnboardingContent
     * unchanged.
     */
    public TitleContentAction(String str, String str2, boolean z, OnboardingMetrics onboardingMetrics,
                       Modifier modifier2, ComposableLambdaImpl composableLambda, int i) {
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
        // A first argument that is not a Composer throws ClassCastException; the second must be a
        // non-null Integer.
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 of changed is always set before updateChangedFlags, e.g. 4 becomes 5.
        int j0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Argument order must match OnboardingContent, with the Composer after content and the
        // flags last.
        SuperlikeOnboardingKt.OnboardingContent(
                this.title,
                this.subtitle,
                this.highlighted,
                this.metrics,
                this.modifier,
                this.content,
                p02,
                j0);
        return Unit.INSTANCE;
    }
}
