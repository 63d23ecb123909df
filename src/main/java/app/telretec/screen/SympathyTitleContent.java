/*
 * Holds every argument of SympathyScreens.showBenefitsSection, including the caller's changed and
 * flags values, so that section can be composed again with only a Composer. Unlike the footer and
 * header lambdas it has no skip test of its own and always calls through.
 */
package app.telretec.screen;

import app.fenbefen.model.ServiceTelreTecState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lambda.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class SympathyTitleContent implements Function2 {
    public final Modifier2 modifier;
    public final Function0 onBack;
    public final Function0 onAction;
    public final Function1 onRetry;
    public final Function1 onPageChange;
    public final ServiceTelreTecState sympathyState;
    public final int $changed;
    /**
     * Forwarded unchanged as showBenefitsSection's boolean argument.
     */
    public final boolean aBoolean;
    /**
     * Passed back unchanged, while $changed is adjusted before use.
     */
    public final int $flags;

    public SympathyTitleContent(
            final ServiceTelreTecState sympathyState,
            final Function0<Unit> onBack,
            final Function0<Unit> onAction,
            final Function1<Object, Unit> onRetry,
            final Function1<Object, Unit> onPageChange,
            final Modifier2 modifier,
            final boolean aBoolean,
            final int changed,
            final int flags
    ) {
        this.sympathyState = sympathyState;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onPageChange = onPageChange;
        this.modifier = modifier;
        this.aBoolean = aBoolean;
        this.$changed = changed;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is not read; only the Composer is used.
        Composer composer = (Composer) obj;

        final int changedFlags = this.$changed;
        final int startFlag = 1;
        // Only the changed value is adjusted: bit 1 is ORed in before updateChangedFlags, so a
        // stored 4 becomes 5 going in.
        final int mergedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | startFlag);
        final int defaultFlags = this.$flags;

        SympathyScreens.showBenefitsSection(
                this.sympathyState,
                this.onBack,
                this.onAction,
                this.onRetry,
                this.onPageChange,
                this.modifier, // 'modifier' объект
                this.aBoolean,
                composer,
                mergedChanged, // changed
                defaultFlags // flags
        );

        return Unit.INSTANCE;
    }
}
