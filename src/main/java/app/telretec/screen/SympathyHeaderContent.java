/*
 * Content lambda that composes SympathyScreens.showBenefitsSection with a modifier picked by
 * isVisible: a plain full-width padded modifier when true, or a full-width, scrollable, padded one
 * driven by the captured ScrollState when false. isVisible is also forwarded as the section's
 * boolean argument, and the four callbacks are passed through in order. It uses the same skip test
 * as the footer lambda.
 */
package app.telretec.screen;

import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.fenbefen.model.ServiceTelreTecState;
import app.ui.FillModifiers;
import app.ui.ScrollState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lambda.Function2;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class SympathyHeaderContent implements Function2 {
    public final boolean isVisible;
    /**
     * ScrollState handed to FillModifiers.scroll; read only when isVisible is false.
     */
    public final ScrollState color;
    public final ServiceTelreTecState sympathyState;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Function1 onSelected;
    public final Function1 onChanged;

    public SympathyHeaderContent(
            final boolean isVisible,
            final ScrollState color,
            final ServiceTelreTecState sympathyState,
            final Function0<Unit> onClick,
            final Function0<Unit> onDismiss,
            final Function1<Object, Unit> onSelected,
            final Function1<Object, Unit> onChanged
    ) {
        this.isVisible = isVisible;
        this.color = color;
        this.sympathyState = sympathyState;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onSelected = onSelected;
        this.onChanged = onChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;

        // Only changed & 3 == 2 gives shouldExecute a false first argument; otherwise the body
        // runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {

            final Modifier2 availableSpaceModifier;
            final float verticalPadding = 4;

            if (this.isVisible) {
                // Uses the shared FILL_MAX_WIDTH modifier with 4 as the second padding value and
                // 13 as the last argument.
                availableSpaceModifier = PaddingModifiers.paddingWithDefaults(
                        SizeModifiers.FILL_MAX_WIDTH,
                        0,
                        verticalPadding,
                        0,
                        0,
                        13
                );
            } else {
                final float weightValue = 1.0f;
                final Modifier2 baseWeight = Modifier2.ModifierCompanion.INSTANCE;

                // The width modifier is made scrollable with the captured state before padding is
                // added; false and 14 are passed to scroll unchanged.
                final Modifier2 conditionalModifier = FillModifiers.scroll(
                        SizeModifiers.fillMaxWidth(baseWeight, weightValue),
                        this.color, // 'scrollState' объект
                        false,
                        14
                );

                // Passes 4 and 8 as the second and fourth padding values with 5 as the last
                // argument, where the visible branch passes only 4 and 13.
                availableSpaceModifier = PaddingModifiers.paddingWithDefaults(
                        conditionalModifier,
                        0,
                        verticalPadding,
                        0,
                        8,
                        5
                );
            }

            // The same flag that chose the modifier is forwarded, so the section always sees a
            // boolean that matches its modifier branch.
            final boolean paddingFlag = this.isVisible;

            // Changed and flags are both 0 here, unlike the constants the footer lambda passes.
            SympathyScreens.showBenefitsSection(
                    this.sympathyState,
                    this.onClick,
                    this.onDismiss,
                    this.onSelected,
                    this.onChanged,
                    availableSpaceModifier, // 'modifier' объект
                    paddingFlag,
                    composer,
                    0, // changed
                    0 // flags
            );

        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
