/*
 * Replays a PromoServiceKt.VelsaVikWidget call with the captured Gender, modifier and click
 * callback, using the composer Compose supplies and ignoring the boxed mask it receives.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.structures.enums.Gender;
public final class GenderFieldInvoker implements Function2 {
    public final int changed;
    public final Function0<Unit> onClick;
    public final g2.h_2 modifier;
    public final Gender gender;

    public GenderFieldInvoker(Gender gender, g2.h_2 modifier, Function0<Unit> onClick, int changed) {
        this.gender = gender;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored mask gets its lowest bit set first, so 0 becomes 1 and 2 becomes 3, and then
        // passes through updateChangedFlags.
        PromoServiceKt.VelsaVikWidget(gender, modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
