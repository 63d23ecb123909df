/*
 * Content lambda that, when the Composer lets it run, shows SympathyScreens.showBenefitsSection at
 * full width with 4 as one padding value, forwarding the captured state and four callbacks in
 * order. When the composer can skip it, it jumps to the group end instead.
 */
package app.telretec.screen;

import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.fenbefen.model.ServiceTelreTecState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lambda.Function2;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class SympathyFooterContent implements Function2 {
    public final ServiceTelreTecState sympathyState;
    public final Function0 onBack;
    public final Function0 onAction;
    public final Function1 onRetry;
    public final Function1 onPageChange;

    public SympathyFooterContent(
            final ServiceTelreTecState sympathyState,
            final Function0<Unit> onBack,
            final Function0<Unit> onAction,
            final Function1<Object, Unit> onRetry,
            final Function1<Object, Unit> onPageChange
    ) {
        this.sympathyState = sympathyState;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onPageChange = onPageChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // obj2 must be a non-null Integer; unboxing null throws a NullPointerException.
        int changed = (Integer) obj2;

        // The first shouldExecute argument is false only when changed & 3 equals 2: changed = 2
        // gives false, while 0, 1 or 3 give true; the low bit goes in as the second argument.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {

            final Modifier2 baseWeight = Modifier2.ModifierCompanion.INSTANCE;
            final float weightValue = 1.0f;
            final float verticalPadding = 4;

            // Wraps fillMaxWidth(1.0f) in paddingWithDefaults, with 4 as the second of the four
            // padding values, the others 0, and 13 passed as the last argument.
            final Modifier2 availableSpaceModifier = PaddingModifiers.paddingWithDefaults(
                    SizeModifiers.fillMaxWidth(baseWeight, weightValue),
                    0,
                    verticalPadding,
                    0,
                    0,
                    13
            );

            // These constants go to showBenefitsSection unchanged as its changed and flags
            // arguments, whereas SympathyTitleContent forwards values captured from its caller.
            final int changedFlags = 196608; // 0x30000
            final boolean paddingFlag = false;
            final int defaultFlags = 64; // 0x40

            SympathyScreens.showBenefitsSection(
                    this.sympathyState,
                    this.onBack,
                    this.onAction,
                    this.onRetry,
                    this.onPageChange,
                    availableSpaceModifier, // 'modifier' объект
                    paddingFlag,
                    composer,
                    changedFlags, // changed
                    defaultFlags // flags
            );

        } else {
            // Skipping leaves the previously composed section in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
