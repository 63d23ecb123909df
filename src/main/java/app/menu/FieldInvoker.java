/*
 * Replays a PromoServiceKt.ServiceVelsaVikItem call with the captured ProfileVO, modifier, two
 * callbacks and enabled flag whenever Compose invokes it with a composer. The boxed mask it
 * receives is unboxed and ignored.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.vo.ProfileVO;

public final class FieldInvoker implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final g2.h_2 modifier;
    public final Function0<Unit> onFirst;
    public final Function0<Unit> onSecond;
    public final ProfileVO state;

    public FieldInvoker(ProfileVO state, g2.h_2 modifier, Function0<Unit> onFirst, Function0<Unit> onSecond, boolean enabled, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Arguments go in the constructor's order. The stored mask, for example 8, becomes 9
        // before updateChangedFlags.
        PromoServiceKt.ServiceVelsaVikItem(state, modifier, onFirst, onSecond, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
